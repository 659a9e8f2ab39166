package com.callanix.lock.app.hider.browser;

import com.callanix.lock.app.hider.dashboard.settings.SettingsActivity;
import com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener;

/**
 * Receives connectivity changes, with the type given at construction choosing one of two branches:
 * 0 or any other value. Neither branch reads isConnected or changes any state.
 */
public final class BrowserNetworkListener implements ConnectivityReceiverListener {
    public final int type;

    public BrowserNetworkListener(int type) {
        this.type = type;
    }

    @Override // com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener
    public final void onNetworkChanged(boolean isConnected) {
        switch (type) {
            case 0: {
                String str = BrowserActivity.VIEW_TYPE_KEY;
                break;
            }
            default: {
                int i = SettingsActivity.requestCode;
                break;
            }
        }
    }
}
