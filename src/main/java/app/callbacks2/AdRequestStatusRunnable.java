/*
 * Runnable that forwards a stored Mc target and an ad request status to one of two static Mc
 * overloads, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Mc;

public final class AdRequestStatusRunnable implements Runnable {
    public final int kind;
    public final Mc target;
    public final InMobiAdRequestStatus status;

    public AdRequestStatusRunnable(Mc target, InMobiAdRequestStatus status, int kind) { this.kind = kind; this.target = target; this.status = status; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  Mc.a(target, status); break;
            // Any kind except 0 uses Mc.b; the status is passed on without being examined here.
            default: Mc.b(target, status); break;
        }
    }
}
