/*
 * Runnable that calls one of four static X5_2 methods with a stored target and two strings, chosen
 * by kind.
 */
package app.callbacks2;

import com.inmobi.media.X5_2;

public final class TwoStringArgRunnable implements Runnable {
    public final int kind;
    public final X5_2 target;
    public final String firstArg;
    public final String secondArg;

    public TwoStringArgRunnable(X5_2 target, String firstArg, String secondArg, int kind) { this.kind = kind; this.target = target; this.firstArg = firstArg; this.secondArg = secondArg; }

    @Override
    public final void run() {
        // Both strings are copied to locals before the switch, and each branch passes them in the
        // same order, first then second.
        String firstArg = this.firstArg;
        String secondArg = this.secondArg;
        switch (kind) {
            // Kind 0 maps to b and kind 1 to a; kind 2 uses c, and all remaining kinds use d.
            case 0:  X5_2.b(target, firstArg, secondArg); break;
            case 1:  X5_2.a(target, firstArg, secondArg); break;
            case 2:  X5_2.c(target, firstArg, secondArg); break;
            default: X5_2.d(target, firstArg, secondArg); break;
        }
    }
}
