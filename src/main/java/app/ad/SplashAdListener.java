/*
 * Follows the app-open ad through AdHelper's shared flags and retries failed loads across sources.
 * A load clears canLoadSplash. A show sets isLoading, resets splashSource to 1 and sets
 * canLoadSplash again. A dismissal clears isLoading and asks any appOpenCallback to finish its
 * activity. A no-ad error sets canLoadSplash and moves splashSource on, calling loadSplash again
 * with the same placement, tag and source until SourceResolver.p returns 2.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUNetworkConfirmInfo;
import com.thinkup.splashad.api.TUSplashAdExtraInfo;
import com.thinkup.splashad.api.TUSplashExListener;

import analytics.EventLogger;

import java.util.Objects;

import logging.AdErrorLogger;

import resolver.SourceResolver;

public final class SplashAdListener implements TUSplashExListener {

    public final Activity activity; public final String placementId;
    public final String tag; public final String source;

    public SplashAdListener(String __, Activity activity, String placementId, String tag, String source) {
        this.activity = activity; this.placementId = placementId;
        this.tag = tag; this.source = source; }

    @Override
    public final void onDownloadConfirm(Context p1, TUAdInfo p2, TUNetworkConfirmInfo p3) {}

    @Override
    public final void onAdLoaded(boolean p1) { AdErrorLogger.k(AdHelper.splashSource);
        EventLogger.logEvent(activity,"app_open_load"); AdHelper.canLoadSplash = false;
    }

    @Override
    public final void onAdShow(TUAdInfo p1) {
        AdErrorLogger.k(AdHelper.splashSource); AdHelper.isLoading = true;
        AdHelper.logAdEvent(activity, "app_open_show", p1);
        // canLoadSplash comes back to true here, after having been cleared while the loaded ad
        // waited.
        AdHelper.logImpression(activity, p1); AdHelper.splashSource = 1; AdHelper.canLoadSplash = true;

    }

    @Override
    public final void onAdClick(TUAdInfo p1) { EventLogger.logEvent(activity,"app_open_click"); }

    @Override
    public final void onAdDismiss(TUAdInfo p1, TUSplashAdExtraInfo p2) {EventLogger.logEvent(activity,"app_open_close");
        // isLoading is true from show until this dismiss. finishActivity is skipped when no
        // callback is registered.
        AdHelper.isLoading = false; if (AdHelper.appOpenCallback != null) {AdHelper.appOpenCallback.finishActivity();}

    }

    @Override
    public final void onNoAdError(AdError p1) {

        Objects.toString(p1);
        AdErrorLogger.k(AdHelper.splashSource); EventLogger.logEvent(activity,"app_open_fail");
        AdHelper.canLoadSplash = true;

        // A result of 0 stores source 2 and retries, and 1 stores 3 and retries. A result of 2
        // resets the source to 1 and stops; other values leave the state unchanged and nothing
        // reloads.
        switch (SourceResolver.p(AdHelper.splashSource)){
            case 0: AdHelper.splashSource = 2; AdHelper.loadSplash(activity, placementId, tag,source); break;
            case 1: AdHelper.splashSource = 3; AdHelper.loadSplash(activity, placementId, tag,source); break;
            case 2: AdHelper.splashSource = 1; break;
        }

    }

    /**
     * Timeouts are ignored: no retry is started and no flag changes.
     */
    @Override
    public final void onAdLoadTimeout() {}

    @Override
    public final void onDeeplinkCallback(TUAdInfo p1, boolean p2) {}

}
