// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class d8 {
    public static void a(d8 target, j8 j, ViewGroup group) {
    }

    public static void b(WeakReference reference) {
    }

    public static void a(WeakReference reference) {
    }
}
