// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// A native request that is never filled: makeAdRequest reports no fill and no NativeAd is held.
package com.thinkup.nativead.api;

import android.content.Context;

import com.thinkup.core.api.AdError;

public class TUNative {
    private final TUNativeNetworkListener listener;

    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        if (listener != null) AdError.noFill(listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
