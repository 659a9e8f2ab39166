/*
 * Runnable that passes a stored f5_2 target and a Ka key to one of two static s_2 methods, chosen
 * by kind.
 */
package app.callbacks2;

import com.inmobi.media.Ka;
import com.inmobi.media.f5_2;

public final class ListenerKeyRunnable implements Runnable {
    public final int kind;
    public final f5_2 target;
    public final Ka key;

    public ListenerKeyRunnable(f5_2 target, Ka key, int kind) { this.kind = kind; this.target = target; this.key = key; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  com.inmobi.media.s_2.b(target, key); break;
            // Every kind other than 0 calls s_2.d, not s_2.c.
            default: com.inmobi.media.s_2.d(target, key); break;
        }
    }
}
