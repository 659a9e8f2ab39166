/*
 * Runnable that calls X5_2.a or X5_2.b with a stored target and one string, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.X5_2;

public final class StringArgRunnable implements Runnable {
    public final int kind;
    public final X5_2 target;
    public final String arg;

    public StringArgRunnable(X5_2 target, String arg, int kind) { this.kind = kind; this.target = target; this.arg = arg; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:  X5_2.a(target, arg); break;
            // Any kind other than 0 uses X5_2.b; the string is passed on as stored.
            default: X5_2.b(target, arg); break;
        }
    }
}
