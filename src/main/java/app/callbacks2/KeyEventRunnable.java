/*
 * Runnable that hands a stored n0_2 target, a time, a flag and an La value to an n0_2.a overload,
 * together with a callback treated as an Activity or as a Ya depending on kind.
 */
package app.callbacks2;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.La;
import com.inmobi.media.Ya;
import com.inmobi.media.n0_2;

public final class KeyEventRunnable implements Runnable {
    public final int kind;
    public final n0_2 target;
    /**
     * Stored as KeyEvent.Callback; kind 0 needs it to be an Activity, and any other kind needs a
     * Ya.
     */
    public final KeyEvent.Callback callback;
    public final long time;
    public final boolean flag;
    public final La extra;

    public KeyEventRunnable(n0_2 target, KeyEvent.Callback callback, long time, boolean flag, La extra, int kind) {
        this.kind = kind; this.target = target; this.callback = callback; this.time = time; this.flag = flag; this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                La extra = this.extra;
                // The cast to Activity picks the Activity overload of n0_2.a at compile time.
                n0_2.a(target, (Activity) callback, time, flag, extra);
                break;
            }
            default: {
                // Here the cast to Ya selects the other n0_2.a overload; a callback of another
                // type throws ClassCastException when run.
                Ya listener = (Ya) callback;
                long time = this.time;
                boolean flag = this.flag;
                La extra = this.extra;
                // The time, flag and extra values are the same as in kind 0; only the overload and
                // the callback's type differ.
                n0_2.a(target, listener, time, flag, extra);
                break;
            }
        }
    }
}
