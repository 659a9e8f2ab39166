/*
 * Defers an ActionCallback call so it can be posted to a Handler. Kind 0 calls onSetupFinished,
 * and any other kind calls onFailure.
 */
package app.billing;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final ActionCallback target;

    public CallbackRunnable(ActionCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.onSetupFinished();
                return;
            }

            default: {
                target.onFailure();
                return;
            }
        }
    }
}
