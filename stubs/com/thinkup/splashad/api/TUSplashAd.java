// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// An app-open ad that is never filled: loadAd reports no fill to its listener.
package com.thinkup.splashad.api;

import android.content.Context;

import com.thinkup.core.api.AdError;

public class TUSplashAd {
    private final TUSplashExListener listener;

    public TUSplashAd(Context context, String placementId, TUSplashExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) AdError.noFill(listener::onNoAdError);
    }
}
