/*
 * Adapter for the billing client's r_2 callback: when a is invoked with a billing result and
 * purchase list, it passes them, with a stored wa target and ra argument, to wa.a or wa.b.
 */
package app.callbacks2;

import com.inmobi.media.ra;
import com.inmobi.media.wa;

import java.util.List;

public final class BillingResultRunnable implements com.android.billingclient.api.r_2 {
    public final int kind;
    public final wa target;
    public final ra arg;

    public BillingResultRunnable(wa target, ra arg, int kind) { this.kind = kind; this.target = target; this.arg = arg; }

    @Override
    public final void a(com.android.billingclient.api.i billingResult, List purchaseList) {
        switch (kind) {
            case 0:  wa.a(target, arg, billingResult, purchaseList); break;
            default: wa.b(target, arg, billingResult, purchaseList); break;
        }
    }
}
