/*
 * Runnable that delivers a stored byte to one of two targets, the target's required type depending
 * on kind.
 */
package app.callbacks2;

import com.inmobi.media.A0_2;
import com.inmobi.media.yc;
import com.inmobi.media.z0_2;

public final class ByteArgRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object because kind 0 needs a yc and every other kind needs an A0_2.
     */
    public final Object target;
    public final byte byteValue;

    public ByteArgRunnable(Object target, byte byteValue, int kind) { this.kind = kind; this.target = target; this.byteValue = byteValue; }

    @Override
    public final void run() {
        switch (kind) {
            // A target of the wrong type throws ClassCastException here, when run is called, not
            // at construction.
            case 0:  yc.a((yc) target, byteValue); break;
            default: z0_2.a((A0_2) target, byteValue); break;
        }
    }
}
