// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// The views of a self-rendered native ad, handed to NativeAd.prepare.
package com.thinkup.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class TUNativePrepareInfo {
    public View titleView, descView, ctaView, iconView, mainImageView, adFromView, adLogoView;
    public FrameLayout.LayoutParams choiceViewLayoutParams;
    public List<View> clickViewList;

    public void setTitleView(View view) { titleView = view; }

    public void setDescView(View view) { descView = view; }

    public void setCtaView(View view) { ctaView = view; }

    public void setIconView(View view) { iconView = view; }

    public void setMainImageView(View view) { mainImageView = view; }

    public void setAdFromView(View view) { adFromView = view; }

    public void setAdLogoView(View view) { adLogoView = view; }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) { choiceViewLayoutParams = params; }

    public void setClickViewList(List<View> views) { clickViewList = views; }
}
