/*
 * Runnable that makes one of three static v8 calls on a stored target, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.v8;

public final class VideoActionRunnable implements Runnable {
    public final int kind;
    public final v8 target;

    public VideoActionRunnable(v8 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  v8.z(target); break;
            case 1:  v8.C(target); break;
            // Kinds other than 0 and 1 use v8.y.
            default: v8.y(target); break;
        }
    }
}
