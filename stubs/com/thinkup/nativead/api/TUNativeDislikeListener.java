// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
package com.thinkup.nativead.api;

import com.thinkup.core.api.TUAdInfo;

public abstract class TUNativeDislikeListener {
    public abstract void onAdCloseButtonClick(TUNativeAdView view, TUAdInfo info);
}
