/*
 * Tracks the interstitial lifecycle in AdHelper's shared flags. A load clears canLoadInterstitial,
 * and a show or a load failure sets it again. A show also resets interstitialSource to 1 and sets
 * isInitialized until the ad closes. On a load failure the source moves to its next value and
 * loadInterstitial runs again with the same placement, unit and tag, until SourceResolver.p
 * returns 2.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUNetworkConfirmInfo;
import com.thinkup.interstitial.api.TUInterstitialExListener;

import analytics.EventLogger;

import java.util.Objects;

import logging.AdErrorLogger;

import resolver.SourceResolver;

public final class InterstitialAdListener implements TUInterstitialExListener {

    public final Activity activity; public final String placementId;
    public final String adUnitId; public final String tag;

    public InterstitialAdListener(String __,Activity activity, String placementId, String adUnitId, String tag) {
        this.activity = activity; this.placementId = placementId;
        this.adUnitId = adUnitId; this.tag = tag;
    }

    @Override
    public final void onInterstitialAdLoaded() {
        AdErrorLogger.k(AdHelper.interstitialSource);
        EventLogger.logEvent(activity,"interstitial_load");
        // Stays false while a loaded ad waits to be shown; onInterstitialAdShow and
        // onInterstitialAdLoadFail set it back to true.
        AdHelper.canLoadInterstitial = false; }

    @Override
    public final void onInterstitialAdShow(TUAdInfo p1) {

        AdErrorLogger.k(AdHelper.interstitialSource);
        AdHelper.logAdEvent(activity, "interstitial_show", p1);
        AdHelper.logImpression(activity, p1); AdHelper.canLoadInterstitial = true;
        AdHelper.interstitialSource = 1; AdHelper.isInitialized = true;

    }

    @Override
    public final void onInterstitialAdClicked(TUAdInfo p1) { EventLogger.logEvent(activity,"interstitial_click");
    }

    @Override
    public final void onInterstitialAdVideoStart(TUAdInfo p1) {}

    @Override
    public final void onInterstitialAdVideoEnd(TUAdInfo p1) {}

    @Override
    public final void onInterstitialAdVideoError(AdError p1) {}

    @Override
    public final void onInterstitialAdClose(TUAdInfo p1) { EventLogger.logEvent(activity,"interstitial_close");
        // isInitialized is true only between a show and this close, and notifyAdClosed runs after
        // the flag is cleared.
        AdHelper.isInitialized = false; AdHelper.notifyAdClosed(); }

    @Override
    public final void onDeeplinkCallback(TUAdInfo p1, boolean p2) {}

    @Override
    public final void onDownloadConfirm(Context p1, TUAdInfo p2, TUNetworkConfirmInfo p3) {}

    @Override
    public final void onInterstitialAdLoadFail(AdError p1) {

        Objects.toString(p1);
        AdErrorLogger.k(AdHelper.interstitialSource); EventLogger.logEvent(activity,"interstitial_fail");
        // Set before any retry, so it is still true if the chain ends without a load.
        AdHelper.canLoadInterstitial = true;

        // A result of 0 stores source 2 and retries, and 1 stores 3 and retries. A result of 2
        // resets the source to 1 without retrying, and any other result changes nothing.
        switch (SourceResolver.p(AdHelper.interstitialSource)){
            case 0: AdHelper.interstitialSource = 2;AdHelper.loadInterstitial(activity,placementId, adUnitId, tag); break;
            case 1: AdHelper.interstitialSource = 3; AdHelper.loadInterstitial(activity, placementId, adUnitId, tag); break;
            case 2 : AdHelper.interstitialSource =1; break;
        }

    }

}
