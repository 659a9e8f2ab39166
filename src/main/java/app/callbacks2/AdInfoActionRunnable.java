/*
 * Runnable that hands a stored v8 target and ad meta info to one of two static v8 methods, chosen
 * by kind.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.v8;

public final class AdInfoActionRunnable implements Runnable {
    public final int kind;
    public final v8 target;
    public final AdMetaInfo info;

    public AdInfoActionRunnable(v8 target, AdMetaInfo info, int kind) { this.kind = kind; this.target = target; this.info = info; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  v8.B(target, info); break;
            // Every kind except 0 selects v8.x, so an unexpected value still makes a call instead
            // of doing nothing.
            default: v8.x(target, info); break;
        }
    }
}
