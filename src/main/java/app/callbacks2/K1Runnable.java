/*
 * Runnable that makes one of five static K1_2 calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.K1_2;

public final class K1Runnable implements Runnable {
    public final int kind;
    public final K1_2 target;

    public K1Runnable(K1_2 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  K1_2.c(target); break;
            case 1:  K1_2.d(target); break;
            // Kind 2 maps to f and kind 3 to e; kinds from 4 up, and negative kinds, use g.
            case 2:  K1_2.f(target); break;
            case 3:  K1_2.e(target); break;
            default: K1_2.g(target); break;
        }
    }
}
