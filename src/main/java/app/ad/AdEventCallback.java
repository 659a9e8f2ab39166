package app.ad;

// Callback for ad lifecycle events.
public interface AdEventCallback {
    /**
     * All three events are abstract; an implementer must handle each.
     */
    void onAdOpen();
    void onAdError();
    void onAdClose();
}
