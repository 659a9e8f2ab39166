/*
 * Delivers a fixed boolean to a ResultCallback. Kind 0 reports true, while 1, 2 and any other kind
 * all report false, so those cases behave the same.
 */
package app.billing;

public final class ResultRunnable implements Runnable {
    public final int kind;

    public final ResultCallback target;

    public ResultRunnable(ResultCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.onResult(true);
                return;
            }
            case 1: {
                target.onResult(false);
                return;
            }
            case 2: {
                target.onResult(false);
                return;
            }

            default: {
                target.onResult(false);
                return;
            }
        }
    }
}
