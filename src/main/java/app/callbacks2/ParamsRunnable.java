/*
 * Runnable that calls u2_2.a or u2_2.b with a stored text, flag, f5_2 target and X1_2 argument,
 * chosen by kind.
 */
package app.callbacks2;

import com.inmobi.media.X1_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.u2_2;

public final class ParamsRunnable implements Runnable {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final f5_2 target;
    public final X1_2 arg;

    /**
     * Parameters come in the same order u2_2 receives them, with kind last.
     */
    public ParamsRunnable(String text, boolean flag, f5_2 target, X1_2 arg, int kind) {
        this.kind = kind; this.text = text; this.flag = flag; this.target = target; this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // These locals shadow the fields and hold the same values; text and flag are read
                // straight from the fields.
                f5_2 target = this.target;
                X1_2 arg = this.arg;
                u2_2.a(text, flag, target, arg);
                break;
            }
            // Every kind other than 0 calls u2_2.b, with the arguments in the same order as kind
            // 0.
            default: {
                f5_2 target = this.target;
                X1_2 arg = this.arg;
                u2_2.b(text, flag, target, arg);
                break;
            }
        }
    }
}
