// Stand-in for a library class under its minified name: the shrinker's shared helper for a cast to a
// type that no code ever creates. NotificationListener.dispatchNotificationUpdate throws what it
// returns as soon as a listener is registered for a package.
package androidx.media3.exoplayer.upstream;

import java.util.Iterator;

public final class d_2 {
    private d_2() {
    }

    /** Takes the next element, which cannot have the expected type, and returns the failure. */
    public static ClassCastException e(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(String.valueOf(element));
    }
}
