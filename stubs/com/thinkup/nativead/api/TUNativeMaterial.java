// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
package com.thinkup.nativead.api;

import android.view.View;

public interface TUNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getAdFrom();

    View getAdIconView();

    String getIconImageUrl();

    View getAdMediaView(Object... args);

    String getVideoUrl();

    String getMainImageUrl();

    View getAdLogoView();

    String getAdChoiceIconUrl();
}
