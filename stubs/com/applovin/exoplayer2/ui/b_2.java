// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

public class b_2 {
    public static void b(b_2 controls) {
    }

    public static void a(b_2 controls, ValueAnimator animation) {
    }
}
