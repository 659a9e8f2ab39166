/*
 * Defers a PurchaseCallbacks call for posting. Kind 0 calls onQueryComplete, and every other kind
 * calls onError.
 */
package app.billing;

public final class ListenerRunnable implements Runnable {
    public final int kind;

    public final PurchaseCallbacks target;

    public ListenerRunnable(PurchaseCallbacks target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.onQueryComplete();
                return;
            }

            default: {
                target.onError();
                return;
            }
        }
    }
}
