/*
 * Runnable that makes one of two static g6_2 calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.g6_2;

public final class TargetActionRunnable implements Runnable {
    public final int kind;
    public final g6_2 target;

    public TargetActionRunnable(g6_2 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  g6_2.b(target); break;
            // Every kind other than 0 uses g6_2.a.
            default: g6_2.a(target); break;
        }
    }
}
