/*
 * Handles the outcome of one native ad request. On failure it logs, moves the shared
 * AdHelper.nativeSource one step along a fallback chain and calls AdHelper.loadNative again with
 * the same arguments. On success it puts a new TUNativeAdView into the container and renders the
 * ad held in AdHelper.nativeAd. Both callbacks end with the listener's onAdLoaded or
 * onAdFailedToLoad, resetting the source to 1 when the chain ends or no ad is present. The variant
 * picks a plain branch or one that casts the activity, container and listener to
 * LauncherGoogleActivity, LinearLayout and AdLoadListenerWrapper.
 */
package app.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity;
import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeNetworkListener;
import com.thinkup.nativead.api.TUNativePrepareInfo;

import app.launcher.actions.LauncherActionHandler;
import analytics.EventLogger;
import binding.TitleBinding;
import app.binding.AdLoadListenerWrapper;
import logging.AdErrorLogger;
import resolver.SourceResolver;

public final class NativeAdLoadCallback implements TUNativeNetworkListener {
    /**
     * Zero takes the plain path in both callbacks; any other value takes the casting path, which
     * throws ClassCastException if the stored objects are not of those types.
     */
    public final int variant;
    public final AdLoadCallback listener;
    /**
     * Layout resource inflated only for ads that are not native express.
     */
    public final int layoutRes;
    public final Activity activity;
    public final ViewGroup container;
    /**
     * tag, placement and placementKey are read only to pass them unchanged to each retry through
     * AdHelper.loadNative.
     */
    public final String tag;
    public final String adUnitId;
    public final String placement;
    public final String placementKey;

    public NativeAdLoadCallback(
            String adUnitId,
            Activity activity,
            ViewGroup container,
            AdLoadCallback listener,
            int layoutRes,
            String tag,
            String placement,
            String placementKey,
            int variant) {
        this.variant = variant;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.layoutRes = layoutRes;
        this.tag = tag;
        this.placement = placement;
        this.placementKey = placementKey;
    }

    @Override
    public final void onNativeAdLoadFail(AdError error) {
        switch (this.variant) {
            case 0:
                error.getFullErrorInfo();
                AdErrorLogger.log(AdHelper.nativeSource);
                EventLogger.logEvent(this.activity, "native_fail");
                // The position of the current source, not the source value, picks the next step:
                // position 0 switches to source 2, position 1 to source 3, and position 2 ends the
                // chain. Any other position leaves the source unchanged and neither retries nor
                // calls the listener.
                int p = SourceResolver.indexOf(AdHelper.nativeSource);
                AdLoadCallback adLoadCallback = this.listener;
                // Move on to the next native source; report the error once the chain is exhausted
                if (p == 0) {

                    // Set before loadNative so the new request, and its callback's logging and
                    // position lookup, see the next source.
                    AdHelper.nativeSource = 2;

                    AdHelper.loadNative(
                            this.activity,
                            this.container,
                            this.tag,
                            this.placement,
                            this.placementKey,
                            this.layoutRes,
                            adLoadCallback);

                } else if (p == 1) {

                    AdHelper.nativeSource = 3;

                    AdHelper.loadNative(
                            this.activity,
                            this.container,
                            this.tag,
                            this.placement,
                            this.placementKey,
                            this.layoutRes,
                            adLoadCallback);

                } else if (p == 2) {

                    // Resetting to 1 makes the next unrelated load begin from source 1 again.
                    AdHelper.nativeSource = 1;
                    adLoadCallback.onAdFailedToLoad();
                }
                return;
            default:
                error.getFullErrorInfo();
                AdErrorLogger.log(AdHelper.nativeSource);
                EventLogger.logEvent((LauncherGoogleActivity) this.activity, "native_fail");
                int p2 = SourceResolver.indexOf(AdHelper.nativeSource);
                // These casts run before the position check, so a mismatched container or listener
                // type throws even when position 2 only reports failure.
                LinearLayout linearLayout = (LinearLayout) this.container;
                AdLoadListenerWrapper adLoadListenerWrapper = (AdLoadListenerWrapper) this.listener;
                if (p2 == 0) {

                    AdHelper.nativeSource = 2;

                    AdHelper.loadNative(
                            (LauncherGoogleActivity) this.activity,
                            linearLayout,
                            this.tag,
                            this.placement,
                            this.placementKey,
                            this.layoutRes,
                            adLoadListenerWrapper);

                } else if (p2 == 1) {

                    AdHelper.nativeSource = 3;

                    AdHelper.loadNative(
                            (LauncherGoogleActivity) this.activity,
                            linearLayout,
                            this.tag,
                            this.placement,
                            this.placementKey,
                            this.layoutRes,
                            adLoadListenerWrapper);
                } else if (p2 == 2) {

                    AdHelper.nativeSource = 1;
                    adLoadListenerWrapper.onAdFailedToLoad();
                }
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        switch (this.variant) {
            case 0:
                // The ad is read from the shared AdHelper.nativeAd holder, not from this callback;
                // a null there counts as a failure, resetting the source to 1 without trying the
                // remaining sources.
                NativeAd nativeAd = AdHelper.nativeAd.getNativeAd();
                AdLoadCallback adLoadCallback = this.listener;
                if (nativeAd != null) {
                    AdErrorLogger.log(AdHelper.nativeSource);
                    Activity activity = this.activity;
                    EventLogger.logEvent(activity, "native_load");

                    TUNativeAdView tUNativeAdView = new TUNativeAdView(activity);
                    ViewGroup viewGroup = this.container;
                    // Clearing first leaves only the new ad view in the container, and the
                    // visibility call makes it show even if it was hidden before.
                    viewGroup.removeAllViews();
                    viewGroup.setVisibility(View.VISIBLE);
                    viewGroup.addView(tUNativeAdView);
                    // The listener hears of success once the empty ad view is attached, before the
                    // event listeners are set and before the ad is rendered or prepared.
                    adLoadCallback.onAdLoaded();

                    // The event listener is given this callback, so it can reach the activity,
                    // container and the other public fields.
                    nativeAd.setNativeEventListener(new TitleBinding(this, 12));
                    NativeDislikeListener dislikeCallbackListener = new NativeDislikeListener(1);
                    nativeAd.setDislikeCallbackListener(dislikeCallbackListener);
                    boolean isNativeExpress = nativeAd.isNativeExpress();
                    TUNativePrepareInfo tUNativePrepareInfo = null;
                    // Express ads draw their own content, so no layout is passed; otherwise
                    // layoutRes is inflated, the ad material is bound into it along with the
                    // prepare info, and it becomes the rendered content.
                    if (isNativeExpress) {
                        nativeAd.renderAdContainer(tUNativeAdView, null);
                    } else {
                        tUNativePrepareInfo = new TUNativePrepareInfo();
                        View adView = LayoutInflater.from(activity).inflate(layoutRes, null);
                        AdHelper.bindNativeMaterial(activity, nativeAd.getAdMaterial(), adView, tUNativePrepareInfo);
                        nativeAd.renderAdContainer(tUNativeAdView, adView);
                    }
                    // prepare gets null info for express ads, since only the self-rendered path
                    // creates a TUNativePrepareInfo.
                    nativeAd.prepare(tUNativeAdView, tUNativePrepareInfo);
                } else {
                    AdHelper.nativeSource = 1;
                    adLoadCallback.onAdFailedToLoad();
                }
                return;
            default:
                // Same steps as the plain branch, but with casts, LauncherActionHandler in place
                // of TitleBinding and NativeDislikeListener(2) in place of (1).
                NativeAd nativeAd2 = AdHelper.nativeAd.getNativeAd();
                AdLoadListenerWrapper adLoadListenerWrapper = (AdLoadListenerWrapper) this.listener;
                if (nativeAd2 != null) {
                    AdErrorLogger.log(AdHelper.nativeSource);
                    LauncherGoogleActivity launcherGoogleActivity = (LauncherGoogleActivity) this.activity;
                    EventLogger.logEvent(launcherGoogleActivity, "native_load");

                    TUNativeAdView tUNativeAdView2 = new TUNativeAdView(launcherGoogleActivity);
                    LinearLayout linearLayout = (LinearLayout) this.container;
                    linearLayout.removeAllViews();
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.addView(tUNativeAdView2);
                    adLoadListenerWrapper.onAdLoaded();

                    nativeAd2.setNativeEventListener(new LauncherActionHandler(this, 16));

                    NativeDislikeListener dislikeCallbackListener2 = new NativeDislikeListener(2);
                    nativeAd2.setDislikeCallbackListener(dislikeCallbackListener2);
                    boolean isNativeExpress2 = nativeAd2.isNativeExpress();
                    TUNativePrepareInfo tUNativePrepareInfo2 = null;
                    if (isNativeExpress2) {
                        nativeAd2.renderAdContainer(tUNativeAdView2, null);
                    } else {
                        tUNativePrepareInfo2 = new TUNativePrepareInfo();
                        View adView = LayoutInflater.from(launcherGoogleActivity).inflate(
                                layoutRes,
                                null);
                        AdHelper.bindNativeMaterial(launcherGoogleActivity, nativeAd2.getAdMaterial(), adView, tUNativePrepareInfo2);
                        nativeAd2.renderAdContainer(tUNativeAdView2, adView);
                    }
                    nativeAd2.prepare(tUNativeAdView2, tUNativePrepareInfo2);
                } else {
                    AdHelper.nativeSource = 1;
                    adLoadListenerWrapper.onAdFailedToLoad();
                }
        }
    }
}
