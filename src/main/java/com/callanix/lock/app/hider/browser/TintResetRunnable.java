package com.callanix.lock.app.hider.browser;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.callanix.lock.app.hider.R;

/**
 * Sets a navigation button's tint back to white: type 0 resets forwardButton and any other type
 * resets backButton. ToolbarClickListener posts it 500 ms after tinting the forward button with
 * the theme color.
 */
public final class TintResetRunnable implements Runnable {

    public final int type;
    public final BrowserTab tab;

    public TintResetRunnable(BrowserTab tab, int type) {
        this.type = type;
        this.tab = tab;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                tab.activity.forwardButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(tab.activity, R.color.white_color)));
                break;
            }
            default: {
                tab.activity.backButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(tab.activity, R.color.white_color)));
                break;
            }
        }
    }
}
