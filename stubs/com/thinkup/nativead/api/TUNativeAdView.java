// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// The container a native ad renders into; it stays empty here.
package com.thinkup.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class TUNativeAdView extends FrameLayout {
    public TUNativeAdView(Context context) {
        super(context);
    }
}
