// Stand-in for a Firebase component registrar (a service; not served here). Its factories are
// called only by the Firebase component runtime, which does not run here.
package com.google.firebase.perf;

public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {}

    public static Object a(Object container) {
        throw new UnsupportedOperationException("No Firebase component runtime here");
    }
}
