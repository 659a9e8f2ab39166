/*
 * Handles the close button on a native ad by detaching the ad view from its parent ViewGroup.
 * Every mode takes this same path.
 */
package app.ad;

import android.view.ViewGroup;

import com.thinkup.core.api.TUAdInfo;
import com.thinkup.nativead.api.TUNativeAdView;
import com.thinkup.nativead.api.TUNativeDislikeListener;

public final class NativeDislikeListener extends TUNativeDislikeListener {
    public final int mode ;

    public NativeDislikeListener(int m) { mode = m; }

    @Override
    public final void onAdCloseButtonClick(TUNativeAdView adView, TUAdInfo entity) {

        switch (mode){
            // A view that is already detached has no parent and is left alone; otherwise the
            // parent is cast to ViewGroup.
            case 0: if ((adView.getParent()!=null)){((ViewGroup)(adView.getParent())).removeView(adView);} break;
            case 1: if ((adView.getParent()!=null)){((ViewGroup)(adView.getParent())).removeView(adView);} break;
            default: if ((adView.getParent()!=null)){((ViewGroup)(adView.getParent())).removeView(adView);} break;
        }

    }

}
