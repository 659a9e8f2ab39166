// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.app.Activity;

public class n0_2 {
    public static void a(n0_2 target, Activity activity, long time, boolean flag, La extra) {
    }

    public static void a(n0_2 target, Ya listener, long time, boolean flag, La extra) {
    }
}
