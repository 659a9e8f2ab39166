// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class u2_2 {
    public static void a(i2_2 i, f5_2 f) {
    }

    public static void a(String text, boolean flag, f5_2 target, X1_2 arg) {
    }

    public static void b(String text, boolean flag, f5_2 target, X1_2 arg) {
    }
}
