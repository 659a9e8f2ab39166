// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class g6_2 {
    public static void a(g6_2 target, d2_2 d) {
    }

    public static void b(g6_2 target) {
    }

    public static void a(g6_2 target) {
    }
}
