/*
 * Runnable that makes one of three single-argument static X5_2 calls on a stored target, chosen by
 * kind.
 */
package app.callbacks2;

import com.inmobi.media.X5_2;

public final class TargetRunnable implements Runnable {
    public final int kind;
    public final X5_2 target;

    public TargetRunnable(X5_2 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  X5_2.a(target); break;
            case 1:  X5_2.b(target); break;
            // Kinds other than 0 and 1 use X5_2.c.
            default: X5_2.c(target); break;
        }
    }
}
