package app.ad;

// Callback fired when an ad is closed (dismissed).
public interface AdCloseListener {
    /**
     * Takes no arguments, so a listener cannot tell which ad closed.
     */
    void onAdClose();
}
