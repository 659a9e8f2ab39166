// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// A banner view that stays empty: loadAd reports no fill to its listener.
package com.thinkup.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.thinkup.core.api.AdError;

import java.util.Map;

public class TUBannerView extends FrameLayout {
    private TUBannerExListener listener;

    public TUBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(TUBannerExListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        if (listener != null) AdError.noFill(listener::onBannerFailed);
    }
}
