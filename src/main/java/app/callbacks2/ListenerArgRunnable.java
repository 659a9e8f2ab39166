/*
 * Runnable that passes a ButtonCallback target and a wa argument to qa.a, wa.a or wa.b, chosen by
 * kind.
 */
package app.callbacks2;

import com.inmobi.media.qa;
import com.inmobi.media.wa;

import app.callbacks.ButtonCallback;

public final class ListenerArgRunnable implements Runnable {
    public final int kind;
    public final ButtonCallback target;
    public final wa arg;

    public ListenerArgRunnable(ButtonCallback target, wa arg, int kind) { this.kind = kind; this.target = target; this.arg = arg; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  qa.a(target, arg); break;
            // Kinds 1 and above, and negative kinds, call wa instead of qa; only kind 0 calls
            // qa.a.
            case 1:  wa.a(target, arg); break;
            default: wa.b(target, arg); break;
        }
    }
}
