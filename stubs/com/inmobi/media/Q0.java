// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class Q0 {
    public static void a(Q0 target, Object action, Object callback) {
    }

    public static void d(Q0 target) {
    }
}
