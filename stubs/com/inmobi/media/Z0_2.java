// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class Z0_2 {
    public static void a(I7_2 target, View view, ValueAnimator animation) {
    }

    public static void b(I7_2 target, View view, ValueAnimator animation) {
    }
}
