/*
 * Runnable that makes one of two static L8 calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.L8;

public final class LRunnable implements Runnable {
    public final int kind;
    public final L8 target;

    public LRunnable(L8 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  L8.b(target); break;
            // Every kind other than 0 uses L8.a.
            default: L8.a(target); break;
        }
    }
}
