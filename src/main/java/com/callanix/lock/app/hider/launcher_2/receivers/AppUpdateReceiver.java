/*
 * Passes package install, removal and change broadcasts on to one optional AppUpdateCallback,
 * skipping the change broadcast that comes right after an install.
 */
package com.callanix.lock.app.hider.launcher_2.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppUpdateReceiver extends BroadcastReceiver {
    /**
     * ACTION_PACKAGE_ADDED sets this flag, and the next ACTION_PACKAGE_CHANGED is swallowed and
     * clears it. So ADDED then CHANGED gives one callback, and a lone CHANGED also gives one. The
     * flag belongs to this receiver instance.
     */
    private boolean isPackageChange = false;

    public interface AppUpdateCallback {
        void onAppUpdated();
    }

    /**
     * Null until setCallback runs, so broadcasts arriving before then are dropped, though ADDED
     * still sets the flag.
     */
    AppUpdateCallback callback = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // Any action other than these three falls through with no effect.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    isPackageChange = true;
                    if (callback != null) {
                        callback.onAppUpdated();
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    if (callback != null) {
                        callback.onAppUpdated();
                    }
                    break;
                case Intent.ACTION_PACKAGE_CHANGED:
                    if (!isPackageChange) {
                        if (callback != null) {
                            callback.onAppUpdated();
                        }
                    } else {
                        isPackageChange = false;
                    }
                    break;
            }
        }
    }

    public void setCallback(AppUpdateCallback callback) {
        this.callback = callback;
    }
}
