package app.ad;

// Callback for ad load results.
public interface AdLoadCallback {
    /**
     * Both results are abstract, so an implementer must handle failure too.
     */
    void onAdFailedToLoad();
    void onAdLoaded();
}
