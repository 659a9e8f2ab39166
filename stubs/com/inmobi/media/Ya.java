// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class Ya {
    public static void a(Ya target, String s) {
    }

    public static void c(Ya target) {
    }

    public static void a(Ya target) {
    }

    public static void b(Ya target) {
    }
}
