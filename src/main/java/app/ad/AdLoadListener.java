/*
 * Callback pair that reports either an ad load success or an ad error.
 */
package app.ad;

public interface AdLoadListener {
    void onAdLoaded();

    void onAdError();
}
