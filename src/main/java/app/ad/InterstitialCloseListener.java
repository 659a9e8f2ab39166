/*
 * Interstitial listener that reacts only to show, click and close. A show updates the same
 * AdHelper flags as InterstitialAdListener. A close clears isInitialized, calls onAdError on any
 * registered interstitialCallback and then calls notifyAdClosed. Load, load-failure, video and
 * deeplink events are ignored, so no source retry starts here.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUNetworkConfirmInfo;
import com.thinkup.interstitial.api.TUInterstitialExListener;

import analytics.EventLogger;

import logging.AdErrorLogger;

public final class InterstitialCloseListener implements TUInterstitialExListener {

    public final Activity activity;

    public InterstitialCloseListener(Activity activity) { this.activity = activity; }

    @Override
    public final void onInterstitialAdLoaded() {

    }

    @Override
    public final void onInterstitialAdShow(TUAdInfo p1) {

        AdErrorLogger.k(AdHelper.interstitialSource);
        AdHelper.logAdEvent(activity, "interstitial_show", p1);
        // Same updates as InterstitialAdListener: the source goes back to 1, loading is allowed
        // again, and isInitialized holds until close.
        AdHelper.logImpression(activity, p1); AdHelper.canLoadInterstitial = true;
        AdHelper.interstitialSource = 1; AdHelper.isInitialized = true;

    }

    @Override
    public final void onInterstitialAdClicked(TUAdInfo p1) { EventLogger.logEvent(activity,"interstitial_click");}

    @Override
    public final void onInterstitialAdVideoStart(TUAdInfo p1) {}

    @Override
    public final void onInterstitialAdVideoEnd(TUAdInfo p1) {}

    @Override
    public final void onInterstitialAdVideoError(AdError p1) {}

    @Override
    public final void onInterstitialAdClose(TUAdInfo p1) { EventLogger.logEvent(activity,"interstitial_close");
        // interstitialCallback may be null. notifyAdClosed runs either way, and always after the
        // callback.
        AdHelper.isInitialized = false; if (AdHelper.interstitialCallback != null) {
            AdHelper.interstitialCallback.onAdError();}
            AdHelper.notifyAdClosed();
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError p1) {}

    @Override
    public final void onDeeplinkCallback(TUAdInfo p1, boolean p2) {}

    @Override
    public final void onDownloadConfirm(Context p1, TUAdInfo p2, TUNetworkConfirmInfo p3) {}

}
