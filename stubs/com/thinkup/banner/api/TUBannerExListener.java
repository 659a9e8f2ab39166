// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
package com.thinkup.banner.api;

import android.content.Context;

import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;
import com.thinkup.core.api.TUNetworkConfirmInfo;

public interface TUBannerExListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerShow(TUAdInfo info);

    void onBannerClicked(TUAdInfo info);

    void onDownloadConfirm(Context context, TUAdInfo info, TUNetworkConfirmInfo confirmInfo);

    void onBannerAutoRefreshFail(AdError error);

    void onBannerAutoRefreshed(TUAdInfo info);

    void onBannerClose(TUAdInfo info);

    void onDeeplinkCallback(boolean refresh, TUAdInfo info, boolean success);
}
