// Stand-in for a library-internal thread-state token (its initial value), which the app's merged
// dispatcher CallbackAdapter keeps in an AtomicReference for its type 13. No library code reads it here.
package threadstate;

public final class ThreadToken {
    public static final ThreadToken initial = new ThreadToken();
}
