// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// An image view for an ad's remote image; nothing is fetched here.
package com.thinkup.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class TUNativeImageView extends ImageView {
    public TUNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
    }
}
