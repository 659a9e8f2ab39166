/*
 * Loads and shows ads through the ThinkUp SDK (banner, native, in-list native, splash and
 * interstitial) and logs each request and impression to EventLogger. Each load method keeps a
 * per-format source counter in a static field and asks SourceResolver.resolve which of three
 * placement ids to use. When that id is null or empty, the method logs the error, moves the
 * counter on and calls itself again; when no source is left, it resets the counter to 1 and gives
 * up, reports failure or schedules a retry. All state is static and shared across callers, so a
 * new load of a format replaces the previous ad object in its field. bindNativeMaterial is the
 * step that copies a loaded native ad's assets into an inflated layout and fills the prepare info
 * the SDK needs to register clicks.
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.base2.BaseActivity;
import app.binding.MultiRoleHolder;
import app.journal.TaggedDispatcher;
import androidx.core.app.p_2;

import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.interstitial.api.TUInterstitial;
import com.thinkup.nativead.api.TUNative;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeImageView;
import com.thinkup.nativead.api.TUNativeMaterial;
import com.thinkup.nativead.api.TUNativePrepareExInfo;
import com.thinkup.nativead.api.TUNativePrepareInfo;
import com.thinkup.splashad.api.TUSplashAd;

import analytics.EventLogger;
import com.callanix.lock.app.hider.R;
import h1.ResultUtils;
import logging.AdErrorLogger;
import resolver.SourceResolver;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AdHelper {
    /**
     * Latest native request from loadNative; a new request replaces it.
     */
    public static TUNative nativeAd;
    /**
     * Latest native request from loadNativeInList, kept apart from nativeAd so list ads and single
     * natives do not replace each other.
     */
    public static TUNative nativeAdList;
    /**
     * Set by loadInterstitial and read by showInterstitial, which shows it only when isAdReady()
     * is true.
     */
    public static TUInterstitial interstitialAd;
    /**
     * Callback from the latest showInterstitial call; notifyAdClosed reads it, so a later call
     * replaces the target of earlier close notifications.
     */
    public static AdEventCallback interstitialCallback;
    /**
     * Cleared just before an interstitial request is issued and set again only when the chosen
     * placement id is empty, so further loadInterstitial calls return early until it is set back
     * to true.
     */
    public static boolean canLoadInterstitial = true;
    /**
     * Same guard for splash: loadSplash returns early while false, and sets it false only just
     * before calling loadAd.
     */
    public static boolean canLoadSplash = true;
    public static TUSplashAd splashAd;
    public static TaggedDispatcher appOpenCallback;
    /**
     * Handler and runnable of the pending banner retry; cancelBannerRefresh removes the runnable
     * and nulls both fields together.
     */
    public static Handler timerHandler;
    public static Runnable timeoutRunnable;
    public static boolean isInitialized = false;
    public static boolean isLoading = false;
    /**
     * Per-format source counters passed to SourceResolver.resolve to choose among primary,
     * secondary and tertiary placement ids; each load method moves its counter on when an id is
     * missing and resets it to 1 after the last source.
     */
    public static int interstitialSource = 1;
    public static int nativeSource = 1;
    public static int nativeListSource = 1;
    public static int bannerSource = 1;
    public static int splashSource = 1;
    /** 1 once a native ad has been shown; its earlier value is logged on each impression. */
    public static int showState;

    /**
     * For each view found in adView, shows the matching asset and registers the view on
     * prepareInfo, or hides it with GONE when the asset is empty; a view missing from the layout
     * (null) is skipped entirely. Views that receive content are also collected as the clickable
     * list.
     */
    public static void bindNativeMaterial(Context context, TUNativeMaterial nativeAd, View adView, TUNativePrepareInfo prepareInfo) {
        TextView titleView = adView.findViewById(R.id.ad_title_secondary);
        TextView advertiserView = adView.findViewById(R.id.ad_text_body);
        TextView callToActionView = adView.findViewById(R.id.ad_cta);
        TextView adFromView = adView.findViewById(R.id.ad_page_name);
        FrameLayout iconView = adView.findViewById(R.id.ad_app_icon);
        FrameLayout bodyView = adView.findViewById(R.id.ad_body);
        TUNativeImageView choiceView = adView.findViewById(R.id.ad_choice);

        // Holds the title, text, CTA, icon and media views that received content; ad-from and
        // choice views are never added, so they are not clickable through this list.
        ArrayList<View> clickViews = new ArrayList<>();

        String mainTitle = nativeAd.getTitle();
        String mainText = nativeAd.getDescriptionText();
        String mainButtonText = nativeAd.getCallToActionText();
        String adFromText = nativeAd.getAdFrom();
        View iconAdView = nativeAd.getAdIconView();
        String iconImageUrl = nativeAd.getIconImageUrl();
        View mediaAdView = nativeAd.getAdMediaView(bodyView);
        String videoUrl = nativeAd.getVideoUrl();
        String mainImageUrl = nativeAd.getMainImageUrl();
        nativeAd.getAdLogoView();
        String adChoiceUrl = nativeAd.getAdChoiceIconUrl();

        // Each text field uses the same rule: non-empty text is set, registered and made
        // clickable; null or empty text hides the view.
        if (titleView != null) {
            if (mainTitle != null && !mainTitle.isEmpty()) {
                titleView.setText(mainTitle);
                prepareInfo.setTitleView(titleView);
                clickViews.add(titleView);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        if (advertiserView != null) {
            if (mainText != null && !mainText.isEmpty()) {
                advertiserView.setText(mainText);
                prepareInfo.setDescView(advertiserView);
                clickViews.add(advertiserView);
            } else {
                advertiserView.setVisibility(View.GONE);
            }
        }

        if (callToActionView != null) {
            if (mainButtonText != null && !mainButtonText.isEmpty()) {
                callToActionView.setText(mainButtonText);
                prepareInfo.setCtaView(callToActionView);
                clickViews.add(callToActionView);
            } else {
                callToActionView.setVisibility(View.GONE);
            }
        }

        // Icon source order: the SDK-rendered icon view first, then an image loaded from the icon
        // URL, else the slot is hidden. removeAllViews clears an icon left from an earlier bind,
        // and any exception while adding views also hides the slot rather than failing the whole
        // bind.
        if (iconView != null) {
            try {
                iconView.removeAllViews();
                if (iconAdView != null) {
                    iconView.addView(iconAdView);
                    prepareInfo.setIconView(iconAdView);
                    clickViews.add(iconAdView);
                } else if (iconImageUrl != null && !iconImageUrl.isEmpty()) {
                    TUNativeImageView iconView2 = new TUNativeImageView(context);
                    iconView.addView(iconView2);
                    iconView2.setImage(iconImageUrl);
                    prepareInfo.setIconView(iconView2);
                    clickViews.add(iconView2);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                iconView.setVisibility(View.GONE);
            }
        }

        if (bodyView != null) {
            if (mediaAdView != null) {
                // A View that still has a parent cannot be added to another ViewGroup, so the SDK
                // media view is detached first.
                if (mediaAdView.getParent() != null) {
                    ((ViewGroup) mediaAdView.getParent()).removeView(mediaAdView);
                }
                // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2), centred in the body frame.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = Gravity.CENTER;
                mediaAdView.setLayoutParams(layoutParams);
                bodyView.addView(mediaAdView, layoutParams);
                clickViews.add(mediaAdView);
            } else if (videoUrl != null && !videoUrl.isEmpty()) {
                String videoUrl2 = nativeAd.getVideoUrl();
                VideoView videoView = new VideoView(context);
                Uri videoUri = Uri.parse(videoUrl2);
                videoView.setVideoURI(videoUri);
                videoView.setOnPreparedListener(new EmptyPreparedListener());
                videoView.start();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(layoutParams);
                bodyView.addView(videoView, layoutParams);
                clickViews.add(videoView);
            } else if (mainImageUrl != null && !mainImageUrl.isEmpty()) {
                TUNativeImageView imageView = new TUNativeImageView(context);
                imageView.setImage(nativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                imageView.setLayoutParams(layoutParams);
                bodyView.addView(imageView, layoutParams);
                prepareInfo.setMainImageView(imageView);
                clickViews.add(imageView);
            } else {
                bodyView.setVisibility(View.GONE);
            }
        }

        if (adFromView != null) {
            if (!TextUtils.isEmpty(adFromText)) {
                adFromView.setText(adFromText);
                prepareInfo.setAdFromView(adFromView);
            } else {
                adFromView.setVisibility(View.GONE);
            }
        }

        if (choiceView != null) {
            if (!TextUtils.isEmpty(adChoiceUrl)) {
                choiceView.setImage(adChoiceUrl);
                prepareInfo.setAdLogoView(choiceView);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }

        // Choice-icon size is 40 x 10 dp converted to pixels with +0.5 rounding; at density 2.0
        // that gives 80 x 20 px, at 2.75 gives 110 x 28 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (40 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
        // Gravity.END combined with BOTTOM places the choice icon in the bottom-end corner of the
        // ad.
        layoutParams.gravity = 0x800005 | Gravity.BOTTOM;
        prepareInfo.setChoiceViewLayoutParams(layoutParams);
        prepareInfo.setClickViewList(clickViews);

        // Only the extended prepare info supports a creative click list, and there it holds just
        // the CTA view.
        if (prepareInfo instanceof TUNativePrepareExInfo) {
            ArrayList<View> clickViews2 = new ArrayList<>();
            clickViews2.add(callToActionView);
            ((TUNativePrepareExInfo) prepareInfo).setCreativeClickViewList(clickViews2);
        }
    }

    /**
     * Maps an SDK network firm id to a display name for analytics; codes with an empty branch, and
     * any code outside 1 to 66, fall through to the final return of the empty string.
     */
    public static String getNetworkName(int platformCode) {
        if (platformCode == 1) {
            return "Facebook(Meta)";
        } else if (platformCode == 2) {
            return "Admob";
        } else if (platformCode == 3) {
            return "Inmobi";
        } else if (platformCode == 4) {
            return "Flurry";
        } else if (platformCode == 5) {
            return "Applovin";
        } else if (platformCode == 6) {
            return "Mintegral";
        } else if (platformCode == 7) {
            return "Mopub";
        } else if (platformCode == 8) {
            return "Tencent Ads（GDT";
        } else if (platformCode == 9) {
            return "Chartboost";
        } else if (platformCode == 10) {
            return "Tapjoy";
        } else if (platformCode == 11) {
            return "Ironsource";
        } else if (platformCode == 12) {
            return "UnityAds";
        } else if (platformCode == 13) {
            return "Vungle";
        } else if (platformCode == 14) {
            return "Adcolony";
        } else if (platformCode == 15) {
            return "Pangle（CSJ";
        } else if (platformCode == 16) {
            return "聚量传媒";
        } else if (platformCode == 17) {
            return "Oneway";
        } else if (platformCode == 18) {
        } else if (platformCode == 19) {
            return "金山云";
        } else if (platformCode == 20) {
            return "";
        } else if (platformCode == 21) {
            return "Appnext";
        } else if (platformCode == 22) {
            return "Baidu";
        } else if (platformCode == 23) {
            return "Nend";
        } else if (platformCode == 24) {
            return "Maio";
        } else if (platformCode == 25) {
            return "Start.io";
        } else if (platformCode == 26) {
            return "SuperAwesome";
        } else if (platformCode == 27) {

        } else if (platformCode == 28) {
            return "Kuaishou Ads";
        } else if (platformCode == 29) {
            return "Sigmob";
        } else if (platformCode == 30) {

        } else if (platformCode == 31) {

        } else if (platformCode == 32) {
            return "myTarget";
        } else if (platformCode == 33) {
            return "Google Ad Manager";
        } else if (platformCode == 34) {
            return "Yandex";
        } else if (platformCode == 35) {
            return "交叉推广(MyOffer)";
        } else if (platformCode == 36) {
            return "Ogury";
        } else if (platformCode == 37) {
            return "Fyber";
        } else if (platformCode == 38) {

        } else if (platformCode == 39) {
            return "Huawei";
        } else if (platformCode == 40) {
            return "Helium";
        } else if (platformCode == 41) {

        } else if (platformCode == 42) {

        } else if (platformCode == 43) {

        } else if (platformCode == 44) {

        } else if (platformCode == 45) {
            return "Kidoz";
        } else if (platformCode == 46) {

        } else if (platformCode == 47) {

        } else if (platformCode == 48) {

        } else if (platformCode == 49) {
            return "米盟";
        } else if (platformCode == 50) {
            return "Pangle";
        } else if (platformCode == 51) {
            return "游可赢(Klevin)";
        } else if (platformCode == 52) {

        } else if (platformCode == 53) {

        } else if (platformCode == 54) {

        } else if (platformCode == 55) {

        } else if (platformCode == 56) {

        } else if (platformCode == 57) {

        } else if (platformCode == 58) {
            return "PubNative";
        } else if (platformCode == 59) {
            return "Bigo";
        } else if (platformCode == 60) {

        } else if (platformCode == 61) {

        } else if (platformCode == 62) {

        } else if (platformCode == 63) {

        } else if (platformCode == 64) {

        } else if (platformCode == 65) {

        } else if (platformCode == 66) {
            return "TopOn Adx";
        }
        return "";
    }

    /**
     * Calls onAdClose on the callback stored by the latest showInterstitial call; does nothing
     * when none is set.
     */
    public static void notifyAdClosed() {
        AdEventCallback adEventCallback = interstitialCallback;
        if (adEventCallback != null) {
            adEventCallback.onAdClose();
        }
    }

    /**
     * Packs an impression's network name, format, network placement id, publisher revenue and
     * currency into the bundle sent with ad events; for example network firm id 5 gives
     * ad_platform "Applovin".
     */
    public static Bundle buildAdInfoBundle(TUAdInfo adInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", getNetworkName(adInfo.getNetworkFirmId()));
        bundle.putString("ad_format", adInfo.getFormat());
        bundle.putString("ad_unit_name", adInfo.getNetworkPlacementId());
        bundle.putDouble("value", adInfo.getPublisherRevenue());
        bundle.putString("currency", adInfo.getCurrency());

        return bundle;
    }

    public static void logImpression(Context context, TUAdInfo adInfo) {
        // Admob impressions (network id 2) are not logged as "ad_impression"
        if (adInfo == null || adInfo.getNetworkFirmId() != 2) {
            // The general "ad_impression" event therefore needs a non-null adInfo whose network is
            // not Admob.
            if (adInfo != null) {
                EventLogger.logEventParams(context, "ad_impression", buildAdInfoBundle(adInfo));
            }
        }

        // The network-level event is logged for every impression, falling back to an empty format
        // and no ad info when adInfo is null.
        if (adInfo != null) {
            EventLogger.logNetworkEvent(context, "network_ad_impression", adInfo.getFormat(), adInfo);
        } else {
            EventLogger.logNetworkEvent(context, "network_ad_impression", "", null);
        }
    }

    /**
     * With ad info the event carries the revenue bundle; without it only the bare event name is
     * logged.
     */
    public static void logAdEvent(Context context, String eventName, TUAdInfo adInfo) {
        if (adInfo != null) {
            EventLogger.logEventParams(context, eventName, buildAdInfoBundle(adInfo));
        } else {
            EventLogger.logEvent(context, eventName);
        }
    }

    /**
     * Loads a banner into viewGroup using the placement id chosen for bannerSource. When no source
     * has an id, it reports through multiRoleHolder.showBannerAd and schedules a BannerRefreshTask
     * to try again after refreshDelaySeconds.
     */
    public static void loadBanner(Activity activity, ViewGroup viewGroup, View view, String primaryPlacementId, String secondaryPlacementId, String tertiaryPlacementId, int bannerSize, int refreshDelaySeconds, MultiRoleHolder multiRoleHolder) {
        String placementId;
        // Any failed precondition reports straight to multiRoleHolder without touching
        // bannerSource.
        if (activity == null || ResultUtils.isDisabled() || !com.bumptech.glide.d_2.M(activity) || viewGroup == null) {
            multiRoleHolder.showBannerAd();
            return;
        }
        // Resolver result 1 picks the secondary id, 2 the tertiary id and anything else the
        // primary id.
        int sourceIndex = SourceResolver.resolve(AdHelper.bannerSource);
        if (sourceIndex != 1) {
            if (sourceIndex == 2) {
                placementId = tertiaryPlacementId;
            } else {
                placementId = primaryPlacementId;
            }
        } else {
            placementId = secondaryPlacementId;
        }
        if (placementId == null || placementId.isEmpty()) {
            // No placement id for this source: move on to the next one, and after the last schedule a retry
            AdErrorLogger.logError(AdHelper.bannerSource);
            // Resolved again on the unchanged counter, so this equals sourceIndex; the counter
            // moves to 2 after result 0 and to 3 after result 1, and each move re-enters
            // loadBanner with the new source.
            int nextSourceIndex = SourceResolver.resolve(AdHelper.bannerSource);
            if (nextSourceIndex != 0) {
                if (nextSourceIndex != 1) {
                    if (nextSourceIndex == 2) {
                        // Last source tried: reset the counter so the next cycle starts over,
                        // report to the holder and replace any pending retry with a new one.
                        AdHelper.bannerSource = 1;
                        multiRoleHolder.showBannerAd();
                        cancelBannerRefresh();
                        timerHandler = new Handler(Looper.getMainLooper());
                        BannerRefreshTask bannerRefreshTask = new BannerRefreshTask(placementId, activity, viewGroup, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, bannerSize, refreshDelaySeconds, multiRoleHolder);
                        timeoutRunnable = bannerRefreshTask;
                        // Seconds are multiplied as a long to give milliseconds, e.g. 30 s becomes
                        // 30000 ms, with no int overflow for large delays.
                        timerHandler.postDelayed(bannerRefreshTask, refreshDelaySeconds * 1000L);
                        return;
                    }
                    return;
                }
                AdHelper.bannerSource = 3;
                loadBanner(activity, viewGroup, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, bannerSize, refreshDelaySeconds, multiRoleHolder);
                return;
            }
            AdHelper.bannerSource = 2;
            loadBanner(activity, viewGroup, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, bannerSize, refreshDelaySeconds, multiRoleHolder);
            return;
        }
        // The listener receives every argument of this call, including the placement id in use, so
        // that it has what it needs to issue a further request.
        TUBannerView adView = new TUBannerView(activity);
        adView.setPlacementId(placementId);
        adView.setBannerAdListener(new BannerAdListener(placementId, activity, viewGroup, adView, multiRoleHolder, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, bannerSize, refreshDelaySeconds));
        // Local extras tell the SDK the requested banner size and whether to use adaptive sizing.
        HashMap<String, Object> mapAdConfig = new HashMap<>();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Size choice: result 1 gives height width/3.2, 2 gives width/1.2, 3 uses adaptive sizing
        // with no fixed layout, any other gives width/6.4. On a 1080 px wide screen that is 337,
        // 900 or 168 px high.
        int sizeIndex = SourceResolver.resolve(bannerSize);
        if (sizeIndex == 1) {
            int bannerHeight = (int) (screenWidth / 3.2f);
            mapAdConfig.put("key_width", screenWidth); mapAdConfig.put("key_height", bannerHeight);
            mapAdConfig.put("adaptive_type", 0);
            adView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, bannerHeight));
        } else if (sizeIndex == 2) {
            int bannerHeight = (int) (screenWidth / 1.2f);
            mapAdConfig.put("key_width", screenWidth); mapAdConfig.put("key_height", bannerHeight);
            mapAdConfig.put("adaptive_type", 0);
            adView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, bannerHeight));
        } else if (sizeIndex != 3) {
            int bannerHeight = (int) (screenWidth / 6.4f);
            mapAdConfig.put("key_width", screenWidth); mapAdConfig.put("key_height", bannerHeight);
            mapAdConfig.put("adaptive_type", 0);
            adView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, bannerHeight));
        } else {
            mapAdConfig.put("adaptive_type", 1);
        }
        // Adaptive orientation and width are sent for every size choice, not only for the adaptive
        // one.
        mapAdConfig.put("adaptive_orientation", 0); mapAdConfig.put("adaptive_width", screenWidth);
        adView.setLocalExtra(mapAdConfig);
        adView.loadAd();
        EventLogger.logEvent(activity, "banner_request");
    }

    /**
     * Removes the pending banner retry; both fields are cleared only when a runnable is actually
     * set.
     */
    public static void cancelBannerRefresh() {
        Handler handler = timerHandler;
        if (handler != null) {
            Runnable runnable = timeoutRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                timerHandler = null;
                timeoutRunnable = null;
            }
        }
    }

    /**
     * Shows the loaded interstitial and reports outcomes through adEventCallback, which is stored
     * first so notifyAdClosed and the SDK listeners use it.
     */
    public static void showInterstitial(Activity activity, boolean showLoadingDialog, int dialogLayoutRes, int dialogDelayMillis, AdEventCallback adEventCallback) {
        interstitialCallback = adEventCallback;
        // With no activity the callback gets an error followed by a close.
        if (activity == null) {
            adEventCallback.onAdError();
            notifyAdClosed();
        } else if (interstitialAd != null && interstitialAd.isAdReady()) {
            if (ResultUtils.adDelayElapsed) {
                try {
                    // With a loading dialog the ad is not shown here: a full-screen non-cancelable
                    // dialog is shown first and AdDialogDismissTask runs after dialogDelayMillis.
                    if (showLoadingDialog) {
                        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                        dialog.setContentView(dialogLayoutRes);
                        if (dialog.getWindow() != null) {
                            if (Build.VERSION.SDK_INT >= 28) {
                                // From API 28 the dialog window may extend into the display cutout
                                // area along the short edges.
                                dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            }
                            dialog.getWindow().setLayout(-1, -1);
                            dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
                        }
                        dialog.setCancelable(false);
                        // Showing a dialog for a finishing or destroyed activity throws, so those
                        // cases skip show but still post the task.
                        if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing()) {
                            dialog.show();
                        }
                        new Handler().postDelayed(new AdDialogDismissTask(activity, dialog, 1), dialogDelayMillis);
                    } else {
                        // The listener is replaced before show so that close events reach the
                        // activity being shown on.
                        interstitialAd.setAdListener(new InterstitialCloseListener(activity));
                        interstitialAd.show(activity);
                        ResultUtils.onInterstitialShown();
                    }
                } catch (Exception e) {
                    AdEventCallback adEventCallback2 = interstitialCallback;
                    if (adEventCallback2 != null) {
                        adEventCallback2.onAdError();
                    }
                    notifyAdClosed();
                }
            } else {
                AdEventCallback adEventCallback3 = interstitialCallback;
                if (adEventCallback3 != null) {
                    adEventCallback3.onAdError();
                }
                notifyAdClosed();
            }
        } else {
            // When no interstitial is loaded or ready, the callback gets onAdOpen rather than an
            // error.
            AdEventCallback adEventCallback4 = interstitialCallback;
            if (adEventCallback4 != null) {
                adEventCallback4.onAdOpen();
            }
        }
    }

    /**
     * Requests a single native ad for viewGroup, choosing the placement id the same way as
     * loadBanner; when no source has an id, nativeSource is reset to 1 and adLoadCallback reports
     * failure.
     */
    public static void loadNative(Activity activity, ViewGroup viewGroup, String primaryPlacementId, String secondaryPlacementId, String tertiaryPlacementId, int adStyle, AdLoadCallback adLoadCallback) {
        String placementId;
        // Any failed precondition is reported at once as a load failure.
        if (activity == null || ResultUtils.isDisabled() || !com.bumptech.glide.d_2.M(activity) || viewGroup == null) {
            adLoadCallback.onAdFailedToLoad();
            return;
        }
        int sourceIndex = SourceResolver.resolve(nativeSource);
        if (sourceIndex != 1) {
            if (sourceIndex == 2) {
                placementId = tertiaryPlacementId;
            } else {
                placementId = primaryPlacementId;
            }
        } else {
            placementId = secondaryPlacementId;
        }
        // Same fallback as the banner: counter result 0 moves to source 2, result 1 to source 3,
        // each followed by a new attempt.
        if (placementId == null || placementId.isEmpty()) {
            AdErrorLogger.logError(nativeSource);
            int nextSourceIndex = SourceResolver.resolve(nativeSource);
            if (nextSourceIndex != 0) {
                if (nextSourceIndex != 1) {
                    if (nextSourceIndex != 2) {
                        return;
                    }
                    // All sources tried with no id: reset for the next cycle and report failure.
                    nativeSource = 1;
                    adLoadCallback.onAdFailedToLoad();
                    return;
                }
                nativeSource = 3;
                loadNative(activity, viewGroup, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, adStyle, adLoadCallback);
                return;
            }
            nativeSource = 2;
            loadNative(activity, viewGroup, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, adStyle, adLoadCallback);
            return;
        }
        // Construction or request errors are reported as a load failure instead of being thrown to
        // the caller.
        try {
            nativeAd = new TUNative(activity, placementId, new NativeAdLoadCallback(placementId, activity, viewGroup, adLoadCallback, adStyle, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, 0));
            nativeAd.makeAdRequest();
            EventLogger.logEvent(activity, "native_request");
        } catch (Exception e) {
            adLoadCallback.onAdFailedToLoad();
        }
    }

    /**
     * Loads a native ad for the slot at position in adSlots, showing it inside viewGroup. A null
     * slot means no ad is available, so the row is hidden; a slot already holding a TUNativeAdView
     * is left as is.
     */
    public static void loadNativeInList(BaseActivity baseActivity, ViewGroup viewGroup, View view, String primaryPlacementId, String secondaryPlacementId, String tertiaryPlacementId, int adStyle, ArrayList adSlots, int position, p_2 adRefreshCallback) {
        String placementId;
        if (baseActivity == null || ResultUtils.isDisabled() || !com.bumptech.glide.d_2.M(baseActivity)) {
            adRefreshCallback.b();
            return;
        }
        // A position past the end of the list returns with no callback and no view change.
        if (adSlots == null || adSlots.isEmpty() || adSlots.size() <= position) {
            return;
        }
        if (adSlots.get(position) == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (adSlots.get(position) instanceof TUNativeAdView) {
            return;
        }
        // The row is shown and emptied before a new request so that old ad content is not left
        // visible.
        view.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        int sourceIndex = SourceResolver.resolve(nativeListSource);
        if (sourceIndex != 1) {
            if (sourceIndex == 2) {
                placementId = tertiaryPlacementId;
            } else {
                placementId = primaryPlacementId;
            }
        } else {
            placementId = secondaryPlacementId;
        }
        // Same source fallback as loadNative; after the last source the slot is set to null, so
        // the next call for this position hides the row, then b() is called on adRefreshCallback.
        if (placementId == null || placementId.isEmpty()) {
            AdErrorLogger.logError(nativeListSource);
            int nextSourceIndex = SourceResolver.resolve(nativeListSource);
            if (nextSourceIndex != 0) {
                if (nextSourceIndex != 1) {
                    if (nextSourceIndex == 2) {
                        nativeListSource = 1;
                        // remove followed by add at the same index replaces the entry in place,
                        // keeping the list size and later positions unchanged.
                        if (!adSlots.isEmpty() && adSlots.size() > position) {
                            adSlots.remove(position);
                            adSlots.add(position, null);
                        }
                        adRefreshCallback.b();
                        return;
                    }
                    return;
                }
                nativeListSource = 3;
                loadNativeInList(baseActivity, viewGroup, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, adStyle, adSlots, position, adRefreshCallback);
                return;
            }
            nativeListSource = 2;
            loadNativeInList(baseActivity, viewGroup, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId, adStyle, adSlots, position, adRefreshCallback);
            return;
        }
        try {
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(adSlots, position, placementId, baseActivity, viewGroup, adRefreshCallback, adStyle, view, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
            nativeAdList = new TUNative(baseActivity, placementId, nativeAdLoadListener);
            nativeAdList.makeAdRequest();
            EventLogger.logEvent(baseActivity, "native_request");
        } catch (Exception e) {
            adRefreshCallback.b();
        }
    }

    /**
     * Requests the splash (app-open) ad; the placement id comes from the ResultUtils app-open
     * fields, and the id parameters are only handed on to the listener and to recursive calls.
     */
    public static void loadSplash(Activity activity, String primaryPlacementId, String secondaryPlacementId, String tertiaryPlacementId) {
        String placementId;
        if (activity == null || ResultUtils.isDisabled() || !com.bumptech.glide.d_2.M(activity) || !canLoadSplash) {
            return;
        }
        // Result 0 picks the primary id, 1 the secondary, 2 the tertiary; any other result yields
        // an empty id and takes the fallback path.
        int sourceIndex = SourceResolver.resolve(splashSource);
        if (sourceIndex == 0) {
            placementId = ResultUtils.primaryAppOpenPlacementId;
        } else if (sourceIndex == 1) {
            placementId = ResultUtils.secondaryAppOpenPlacementId;
        } else {
            placementId = sourceIndex != 2 ? "" : ResultUtils.tertiaryAppOpenPlacementId;
        }
        if (placementId == null || placementId.isEmpty()) {
            AdErrorLogger.logError(splashSource);
            // Keeps the guard open, since no request is issued on this path.
            canLoadSplash = true;
            int nextSourceIndex = SourceResolver.resolve(splashSource);
            if (nextSourceIndex != 0) {
                if (nextSourceIndex != 1) {
                    if (nextSourceIndex != 2) {
                        return;
                    }
                    splashSource = 1;
                    return;
                }
                splashSource = 3;
                loadSplash(activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
                return;
            }
            splashSource = 2;
            loadSplash(activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
            return;
        }
        SplashAdListener splashAdListener = new SplashAdListener(placementId, activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
        // Closed just before the request so a second loadSplash call returns early until the guard
        // is set back to true.
        canLoadSplash = false;
        splashAd = new TUSplashAd(activity, placementId, splashAdListener);
        splashAd.loadAd();
        EventLogger.logEvent(activity, "app_open_request");
    }

    /**
     * Requests an interstitial into the shared interstitialAd field for showInterstitial to use,
     * with the same three-source fallback as the other formats.
     */
    public static void loadInterstitial(Activity activity, String primaryPlacementId, String secondaryPlacementId, String tertiaryPlacementId) {
        String placementId;
        if (activity == null || ResultUtils.isDisabled() || !com.bumptech.glide.d_2.M(activity) || !canLoadInterstitial) {
            return;
        }
        // Closed before the id is chosen, so a recursive fallback call must reopen it or it would
        // return at the guard.
        canLoadInterstitial = false;
        int sourceIndex = SourceResolver.resolve(interstitialSource);
        if (sourceIndex != 1) {
            if (sourceIndex == 2) {
                placementId = tertiaryPlacementId;
            } else {
                placementId = primaryPlacementId;
            }
        } else {
            placementId = secondaryPlacementId;
        }
        if (placementId == null || placementId.isEmpty()) {
            AdErrorLogger.logError(interstitialSource);
            // Reopened because no request is sent; the recursive call below relies on this to pass
            // the guard.
            canLoadInterstitial = true;
            int nextSourceIndex = SourceResolver.resolve(interstitialSource);
            if (nextSourceIndex != 0) {
                if (nextSourceIndex != 1) {
                    if (nextSourceIndex != 2) {
                        return;
                    }
                    interstitialSource = 1;
                    return;
                }
                interstitialSource = 3;
                loadInterstitial(activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
                return;
            }
            interstitialSource = 2;
            loadInterstitial(activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId);
            return;
        }
        // The new ad replaces any earlier one in the shared field even if that one was still
        // ready.
        interstitialAd = new TUInterstitial(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener(placementId, activity, primaryPlacementId, secondaryPlacementId, tertiaryPlacementId));
        interstitialAd.load();
        EventLogger.logEvent(activity, "interstitial_request");
    }
}
