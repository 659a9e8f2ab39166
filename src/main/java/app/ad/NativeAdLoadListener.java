/*
 * Puts a loaded native ad into one slot of a view list and its container, or frees the slot when
 * no ad arrives. On load it takes the next ad from AdHelper.nativeAdList and swaps a new
 * TUNativeAdView into views at index. It then renders either the network's express view or the
 * layoutId layout bound to the ad material, and prepares the ad. On failure it moves
 * AdHelper.nativeListSource to its next value and loads again with the same arguments. At the end
 * of that chain, or when no ad is available, the slot becomes null and callback.b() runs.
 */
package app.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeNetworkListener;
import com.thinkup.nativead.api.TUNativePrepareInfo;

import analytics.EventLogger;

import androidx.core.app.p_2;

import app.base2.BaseActivity;
import app.journal.TaggedDispatcher;

import anim.AnimationEndListener;

import logging.AdErrorLogger;

import resolver.SourceResolver;

import java.util.ArrayList;
import java.util.Objects;

public final class NativeAdLoadListener implements TUNativeNetworkListener {
    public final ArrayList views; public final BaseActivity activity;
    public final ViewGroup container; public final int index; public final p_2 callback;
    public final int layoutId; public final View placeholder; public final String adSlot;
    public final String adTag; public final String adSource; public final String placementId;

    public NativeAdLoadListener(ArrayList views, int index, String placementId, BaseActivity activity,
                         ViewGroup container, p_2 callback, int layoutId, View placeholder,
                         String adSlot, String adTag, String adSource) {
        this.views = views; this.index = index; this.placementId = placementId;
        this.activity = activity; this.container = container; this.callback = callback;
        this.layoutId = layoutId; this.placeholder = placeholder; this.adSlot = adSlot;
        this.adTag = adTag; this.adSource = adSource; }

    @Override
    public final void onNativeAdLoaded() {

        // Runs only when index is a valid position: with three views, index 2 goes ahead.
        // Otherwise the placeholder slides up by its own height and fades out over 1000 ms, which
        // placeholder being non-null requires.
        if (!(views.isEmpty()) && views.size() > index) {
            NativeAd ad = AdHelper.nativeAdList.getNativeAd();
            if (ad != null){
                AdErrorLogger.k(AdHelper.nativeListSource);
                EventLogger.logEvent(activity, "native_load");

                final TUNativeAdView view = new TUNativeAdView(activity);
                // Removing and then adding at the same index replaces the entry in place, so the
                // list size and the other positions stay the same.
                views.remove(index); views.add(index, view);
                container.setVisibility(View.VISIBLE); container.removeAllViews();
                container.addView(view); callback.onAdLoaded();
                ad.setNativeEventListener(new TaggedDispatcher(this, 15));
                ad.setDislikeCallbackListener(new NativeDislikeListener(0));

                TUNativePrepareInfo info = null;
                // Express ads render their own content, so they get no custom view and null
                // prepare info. Other ads get the inflated layout plus the info passed through
                // bindNativeMaterial, which prepare then receives.
                if (ad.isNativeExpress()) { ad.renderAdContainer(view, null);}
                else { info = new TUNativePrepareInfo();
                    View selfAdView = LayoutInflater.from(activity).inflate(layoutId, null);
                    AdHelper.bindNativeMaterial(activity,ad.getAdMaterial(), selfAdView,info);
                    ad.renderAdContainer(view, selfAdView); }
                ad.prepare(view,info); }
            else { if (!(views.isEmpty()) && views.size() > index) {
                    views.remove(index); views.add(index, null);}
                // No ad was available. The slot holds null, the source resets to 1 for the next
                // request, and callback.b() runs instead of onAdLoaded.
                AdHelper.nativeListSource = 1; callback.b(); }
        } else {placeholder.animate().translationY(-placeholder.getHeight()).alpha(0).setDuration(1000)
                    .setListener(new AnimationEndListener(this,14));
        }}

    @Override
    public final void onNativeAdLoadFail(AdError thinkupError) {

        Objects.toString(thinkupError);
        AdErrorLogger.k(AdHelper.nativeListSource);
        EventLogger.logEvent(activity,"native_fail");

        // A result of 0 moves to source 2 and 1 moves to source 3, each reloading with identical
        // arguments. A result of 2 ends the chain, resets the source to 1 and nulls the slot when
        // index is valid; other values do nothing.
        switch (SourceResolver.p(AdHelper.nativeListSource)){
            case 0: AdHelper.nativeListSource = 2; AdHelper.loadNativeInList(activity, container, placeholder, adSlot, adTag, adSource, layoutId, views, index, callback); break;
            case 1: AdHelper.nativeListSource = 3; AdHelper.loadNativeInList(activity, container, placeholder, adSlot, adTag, adSource, layoutId, views, index, callback); break;
            case 2: AdHelper.nativeListSource = 1;
                if (!(views.isEmpty()) && views.size() > index) {
                    views.remove(index);views.add(index, null); }
                    callback.b(); break;
        }

    }
}
