/*
 * Delivers a fixed boolean to a BooleanCallback. Kind 0 reports true, while 1, 2 and every other
 * kind report false, so the non-zero kinds behave the same.
 */
package app.billing;

public final class ResultFlagRunnable implements Runnable {
    public final int kind;

    public final BooleanCallback target;

    public ResultFlagRunnable(BooleanCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.onResult2(true);
                return;
            }
            case 1: {
                target.onResult2(false);
                return;
            }
            case 2: {
                target.onResult2(false);
                return;
            }

            default: {
                target.onResult2(false);
                return;
            }
        }
    }
}
