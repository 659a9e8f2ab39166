package app.task;

import app.ad.AdCloseListener;

/**
 * Hands an interstitial's close on to the screen's own close listener.
 */
public final class AdCloseDelegate implements AdCloseListener {
    public final AdCloseListener delegate;

    public AdCloseDelegate(AdCloseListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClose() {
        delegate.onAdClose();
    }
}
