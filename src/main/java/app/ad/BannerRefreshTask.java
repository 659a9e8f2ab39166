/*
 * Runnable that BannerAdListener queues after every banner source has failed. When it fires, it
 * logs a refresh event and calls AdHelper.loadBanner again with the nine values it was built with.
 * The two constructors differ only in the mode they set and the leading String. run takes the same
 * path for every mode.
 */
package app.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import analytics.EventLogger;

import app.binding.MultiRoleHolder;

public final class BannerRefreshTask implements Runnable {

    public final int mode ;

    /**
     * BannerAdListener fills these fields by position. adView gets its placeholder, slotId its
     * placementId, tag its adUnitId, source its tag, width its retryCount and height its
     * refreshInterval.
     */
    public final Activity activity; public final ViewGroup container; public final View adView;

    public final String slotId; public final String tag; public final String source; public final int width;

    public final int height; public final MultiRoleHolder adListener;

    public BannerRefreshTask(String __, Activity activity, ViewGroup container, View adView, String slotId,
                      String tag, String source, int width, int height, MultiRoleHolder adListener) {
        mode = 0; this.activity = activity; this.container = container; this.adView = adView; this.slotId = slotId;
        this.tag = tag; this.source = source; this.width = width; this.height = height; this.adListener = adListener;
    }

    public BannerRefreshTask(Activity activity, ViewGroup container, View adView, String slotId, String tag,
                      String source, int width, int height, MultiRoleHolder adListener) {
        mode = 1; this.activity = activity; this.container = container; this.adView = adView; this.slotId = slotId;
        this.tag = tag; this.source = source; this.width = width; this.height = height; this.adListener = adListener;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0: EventLogger.logEvent(activity,"banner_auto_refresh_custom_when_ad_fail");
                    // Arguments go to loadBanner in field order, mirroring the order
                    // BannerAdListener used when it built the task.
                    AdHelper.loadBanner(activity, container,   adView, slotId,  tag,  source, width, height, adListener); break;
            default: EventLogger.logEvent(activity,"banner_auto_refresh_custom_when_ad_fail");
                    AdHelper.loadBanner(activity, container, adView,  slotId, tag, source, width, height, adListener); break;
        }

    }

}
