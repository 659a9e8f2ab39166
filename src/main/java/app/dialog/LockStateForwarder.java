/*
 * Forwards lock and unlock events to the listener held in PromoLauncher.lockCallback at call time.
 * A null field drops the event.
 */
package app.dialog;

import com.callanix.lock.app.hider.interfaces.LockCallback;

public final class LockStateForwarder implements LockCallback {
    @Override
    public final void onLock() {
        LockCallback lockCallback = PromoLauncher.lockCallback;
        if (lockCallback != null) {
            lockCallback.onLock();
        }
    }

    @Override
    public final void onUnlock() {
        LockCallback lockCallback = PromoLauncher.lockCallback;
        if (lockCallback != null) {
            lockCallback.onUnlock();
        }
    }
}
