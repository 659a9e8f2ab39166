/*
 * Handles the results of one banner request and drives a retry chain across sources through shared
 * AdHelper state. On success it cancels any pending refresh timer, puts the banner into the
 * container and records source 1. On failure it stores the next value in AdHelper.bannerSource and
 * loads again. At the end of the chain it resets the source to 1 and schedules a BannerRefreshTask
 * after refreshInterval seconds. Impression, click and auto-refresh events are only logged, and
 * onBannerShow hides the placeholder.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.thinkup.banner.api.TUBannerExListener;
import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUNetworkConfirmInfo;

import analytics.EventLogger;

import java.util.Objects;

import app.binding.MultiRoleHolder;

import logging.AdErrorLogger;

import resolver.SourceResolver;

public final class BannerAdListener implements TUBannerExListener {

    public final Activity activity; public final ViewGroup container; public final TUBannerView bannerView;
    public final MultiRoleHolder listener; public final View placeholder;
    public final String placementId; public final String adUnitId; public final String tag;
    public final int retryCount; public final int refreshInterval;

    public BannerAdListener(String __, Activity activity, ViewGroup container, TUBannerView bannerView,
                     MultiRoleHolder listener, View placeholder, String placementId, String adUnitId, String tag,
                     int retryCount, int refreshInterval){
        this.activity = activity; this.container = container; this.bannerView = bannerView;
        this.listener = listener; this.placeholder = placeholder; this.placementId = placementId;
        this.adUnitId = adUnitId; this.tag = tag; this.retryCount = retryCount; this.refreshInterval = refreshInterval; }


    @Override
    public final void onBannerLoaded() {

        // Removes any BannerRefreshTask queued by an earlier failure, so the banner is not
        // reloaded again when that timer fires.
        if (AdHelper.timerHandler != null && AdHelper.timeoutRunnable != null) {
            AdHelper.timerHandler.removeCallbacks(AdHelper.timeoutRunnable); }
        AdErrorLogger.k(AdHelper.bannerSource);
        EventLogger.logEvent(activity,"banner_load");
        // The container is cleared first so that it holds only this banner, whatever child it had
        // before.
        container.removeAllViews(); container.setVisibility(View.VISIBLE); container.addView(bannerView);
        // listener.first is cast to View, so anything else stored there throws ClassCastException.
        if (listener.first != null) { ((View)listener.first).setVisibility(View.GONE);}
        AdHelper.bannerSource = 1;
    }

    @Override
    public final void onBannerFailed(AdError p1) {

        Objects.toString(p1);
        AdErrorLogger.k(AdHelper.bannerSource); EventLogger.logEvent(activity,"banner_fail");

        // Each case stores the next source before reloading with the same arguments. A result
        // other than 0, 1 or 2 does nothing, so no retry and no timer follow.
        switch (SourceResolver.p(AdHelper.bannerSource)){
            case 0: AdHelper.bannerSource = 2; AdHelper.loadBanner(activity, container, placeholder, placementId, adUnitId, tag, retryCount, refreshInterval, listener); break;
            case 1: AdHelper.bannerSource = 3; AdHelper.loadBanner(activity, container, placeholder, placementId, adUnitId, tag, retryCount, refreshInterval, listener); break;
            // End of the chain. The source goes back to 1 for the next request, any pending
            // refresh is cancelled, and a new main-looper Handler replaces AdHelper.timerHandler.
            case 2: AdHelper.bannerSource = 1; listener.showBannerAd(); AdHelper.cancelBannerRefresh();
                    AdHelper.timerHandler = new Handler(Looper.getMainLooper());
                    // The task is also stored in AdHelper.timeoutRunnable so that onBannerLoaded
                    // can remove it. The delay converts seconds to milliseconds as a long, so 30
                    // gives 30000 ms.
                    AdHelper.timerHandler.postDelayed(AdHelper.timeoutRunnable = new BannerRefreshTask(activity,  container, placeholder, placementId, adUnitId, tag, retryCount, refreshInterval, listener),refreshInterval * 1000L);
                    break;
        }

    }

    @Override
    public final void onBannerShow(TUAdInfo p1) {

        AdHelper.logImpression(activity, p1);
        AdHelper.logAdEvent(activity, "banner_show", p1);
        if (placeholder!=null) { placeholder.setVisibility(View.GONE);}

    }

    @Override
    public final void onBannerClicked(TUAdInfo p1) {EventLogger.logEvent(activity,"banner_click");}

    @Override
    public final void onDownloadConfirm(Context p1, TUAdInfo p2, TUNetworkConfirmInfo p3) {}

    @Override
    public final void onBannerAutoRefreshFail(AdError p1) { EventLogger.logEvent(activity,"banner_auto_refresh_fail_from_ad_side"); }

    @Override
    public final void onBannerAutoRefreshed(TUAdInfo p1) { EventLogger.logEvent(activity,"banner_auto_refresh_from_ad_side"); }

    @Override
    public final void onBannerClose(TUAdInfo p1) {}

    @Override
    public final void onDeeplinkCallback(boolean p1, TUAdInfo p2, boolean p3) {}

}
