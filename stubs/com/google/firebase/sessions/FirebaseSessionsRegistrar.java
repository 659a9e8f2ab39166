// Stand-in for a Firebase component registrar (a service; not served here). Its factories are
// called only by the Firebase component runtime, which does not run here.
package com.google.firebase.sessions;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {}

    private static Object none() {
        throw new UnsupportedOperationException("No Firebase component runtime here");
    }

    public static Object a(Object container) {
        return none();
    }

    public static Object b(Object container) {
        return none();
    }

    public static Object c(Object container) {
        return none();
    }

    public static Object d(Object container) {
        return none();
    }

    public static Object e(Object container) {
        return none();
    }

    public static Object f(Object container) {
        return none();
    }
}
