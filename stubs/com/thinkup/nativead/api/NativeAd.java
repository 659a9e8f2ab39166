// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// A loaded native ad; TUNative never hands one out, so none is ever made here.
package com.thinkup.nativead.api;

import android.view.View;

public abstract class NativeAd {
    public abstract void setNativeEventListener(TUNativeEventListener listener);

    public abstract void setDislikeCallbackListener(TUNativeDislikeListener listener);

    public abstract boolean isNativeExpress();

    public abstract void renderAdContainer(TUNativeAdView adView, View selfRenderView);

    public abstract TUNativeMaterial getAdMaterial();

    public abstract void prepare(TUNativeAdView adView, TUNativePrepareInfo info);
}
