/*
 * Runnable that calls one of two static X5_2 methods with a stored target, a boolean flag and a
 * string, chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.X5_2;

public final class BooleanStringArgRunnable implements Runnable {
    public final int kind;
    public final X5_2 target;
    public final boolean flag;
    public final String arg;

    public BooleanStringArgRunnable(X5_2 target, boolean flag, String arg, int kind) { this.kind = kind; this.target = target; this.flag = flag; this.arg = arg; }

    @Override
    public final void run() {
        // Fields are copied into locals before the switch, so both branches receive exactly the
        // values set in the constructor.
        boolean flag = this.flag;
        String arg = this.arg;
        switch (kind) {
            case 0:  X5_2.b(target, flag, arg); break;
            default: X5_2.a(target, flag, arg); break;
        }
    }
}
