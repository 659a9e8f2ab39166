// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class K1_2 {
    public static void a(K1_2 target, Ya y, int value) {
    }

    public static void c(K1_2 target) {
    }

    public static void d(K1_2 target) {
    }

    public static void f(K1_2 target) {
    }

    public static void e(K1_2 target) {
    }

    public static void g(K1_2 target) {
    }
}
