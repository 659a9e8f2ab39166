/*
 * Runnable that makes one of two static Ca calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.Ca;

public final class CaRunnable implements Runnable {
    public final int kind;
    public final Ca target;

    public CaRunnable(Ca target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  Ca.b(target); break;
            // Every kind other than 0 uses Ca.a.
            default: Ca.a(target); break;
        }
    }
}
