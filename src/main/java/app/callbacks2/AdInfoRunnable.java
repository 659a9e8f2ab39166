/*
 * Runnable that passes a stored C1_2 target and ad meta info to C1_2.b or C1_2.a, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.C1_2;

public final class AdInfoRunnable implements Runnable {
    public final int kind;
    public final C1_2 target;
    public final AdMetaInfo info;

    public AdInfoRunnable(C1_2 target, AdMetaInfo info, int kind) { this.kind = kind; this.target = target; this.info = info; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  C1_2.b(target, info); break;
            // Every kind other than 0 reaches C1_2.a, including negative values.
            default: C1_2.a(target, info); break;
        }
    }
}
