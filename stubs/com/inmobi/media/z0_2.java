// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class z0_2 {
    public static void a(A0_2 a) {
    }

    public static void a(A0_2 target, byte value) {
    }
}
