// Stand-in for the Vungle (Liftoff) ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    public static void b(NativeAdPresenter target, DialogInterface dialog) {
    }

    public static void a(NativeAdPresenter target, DialogInterface dialog, int which) {
    }
}
