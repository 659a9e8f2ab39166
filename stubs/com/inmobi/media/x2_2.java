// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.view.View;
import android.view.ViewGroup;

public class x2_2 {
    public static void a(x2_2 target, ViewGroup group, Nd n) {
    }

    public static void a(x2_2 target, View v) {
    }
}
