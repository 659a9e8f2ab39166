/*
 * Runnable that makes one of three static Ya calls on a stored target, chosen by an integer kind
 * fixed at construction.
 */
package app.callbacks2;

import com.inmobi.media.Ya;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Ya target;

    public ActionRunnable(Ya target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  Ya.c(target); break;
            case 1:  Ya.a(target); break;
            // Any kind other than 0 or 1, including negatives, falls through to Ya.b.
            default: Ya.b(target); break;
        }
    }
}
