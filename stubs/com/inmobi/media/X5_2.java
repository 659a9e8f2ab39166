// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class X5_2 {
    public static void a(X5_2 target, int value) {
    }

    public static void b(X5_2 target, boolean flag, String arg) {
    }

    public static void a(X5_2 target, boolean flag, String arg) {
    }

    public static void a(X5_2 target) {
    }

    public static void b(X5_2 target) {
    }

    public static void c(X5_2 target) {
    }

    public static void b(X5_2 target, String first, String second) {
    }

    public static void a(X5_2 target, String first, String second) {
    }

    public static void c(X5_2 target, String first, String second) {
    }

    public static void d(X5_2 target, String first, String second) {
    }

    public static void a(X5_2 target, String arg) {
    }

    public static void b(X5_2 target, String arg) {
    }
}
