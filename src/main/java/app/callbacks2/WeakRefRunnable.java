/*
 * Runnable that passes a stored WeakReference to d8.b or d8.a, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.d8;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    public final int kind;
    /**
     * Held as a WeakReference, so this runnable does not keep the referent reachable by itself.
     */
    public final WeakReference reference;

    /**
     * Unlike the other runnables here, kind comes first in the constructor.
     */
    public WeakRefRunnable(int kind, WeakReference reference) { this.kind = kind; this.reference = reference; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  d8.b(reference); break;
            default: d8.a(reference); break;
        }
    }
}
