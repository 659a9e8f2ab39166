/*
 * Runnable that makes one of three static Mc calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.Mc;

public final class McRunnable implements Runnable {
    public final int kind;
    public final Mc target;

    public McRunnable(Mc target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  Mc.b(target); break;
            case 1:  Mc.a(target); break;
            // Kinds other than 0 and 1 use Mc.c.
            default: Mc.c(target); break;
        }
    }
}
