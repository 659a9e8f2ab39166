// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl;

import android.app.Activity;

public class c5_2 {
    public static void b(c5_2 target, com.applovin.impl.adview.a_2 view, Activity activity, String s) {
    }
}
