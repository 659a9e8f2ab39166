/*
 * Runnable that makes one of three static t7_2 calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.t7_2;

public final class SimpleActionRunnable implements Runnable {
    public final int kind;
    public final t7_2 target;

    public SimpleActionRunnable(t7_2 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  t7_2.a(target); break;
            // Kind 1 maps to d; every other kind except 0 uses b.
            case 1:  t7_2.d(target); break;
            default: t7_2.b(target); break;
        }
    }
}
