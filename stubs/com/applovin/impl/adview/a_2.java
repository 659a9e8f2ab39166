// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl.adview;

public class a_2 {
    public static void n(a_2 view, String a, String b) {
    }

    public static void r(a_2 view, int value) {
    }
}
