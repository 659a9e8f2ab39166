package app.dialog;

import com.callanix.lock.app.hider.interfaces.OnHomePressedListener;

/**
 * Forwards Home key events to whatever listener PromoLauncher.homePressedListener holds when the
 * event arrives. The field is read again on each call, so changing it redirects events without
 * registering again.
 */
public final class HomeKeyForwarder implements OnHomePressedListener {
    @Override
    public final void onHomeLongPressed() {
        OnHomePressedListener onHomePressedListener = PromoLauncher.homePressedListener;
        // A null listener means the event is dropped.
        if (onHomePressedListener != null) {
            onHomePressedListener.onHomeLongPressed();
        }
    }

    @Override
    public final void onHomePressed() {
        OnHomePressedListener onHomePressedListener = PromoLauncher.homePressedListener;
        if (onHomePressedListener != null) {
            onHomePressedListener.onHomePressed();
        }
    }
}
