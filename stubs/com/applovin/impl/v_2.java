// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl;

public class v_2 {
    public static class b_2 {
    }

    public static void a(v_2 target, v_2.b_2 item, String a, String b) {
    }
}
