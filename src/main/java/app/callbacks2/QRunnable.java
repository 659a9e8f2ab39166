/*
 * Runnable that makes one of three static calls on a stored Q0 target, two on J0_2 and one on Q0,
 * chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.J0_2;
import com.inmobi.media.Q0;

public final class QRunnable implements Runnable {
    public final int kind;
    public final Q0 target;

    public QRunnable(Q0 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  J0_2.a(target); break;
            case 1:  J0_2.b(target); break;
            // Only kinds other than 0 and 1 reach Q0.d.
            default: Q0.d(target); break;
        }
    }
}
