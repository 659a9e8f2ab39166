// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// An interstitial that is never ready: load reports no fill to its listener.
package com.thinkup.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.thinkup.core.api.AdError;

public class TUInterstitial {
    private TUInterstitialExListener listener;

    public TUInterstitial(Context context, String placementId) {
    }

    public void setAdListener(TUInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) AdError.noFill(listener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return false;
    }

    /** Never reached while no ad is ready; shows nothing. */
    public void show(Activity activity) {
    }
}
