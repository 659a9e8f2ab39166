/*
 * Passes only the vertical part of each scroll change, the new scrollY and the previous oldScrollY
 * as the view reports them, to a ScrollChangeRunnable. That runnable is posted through
 * BaseActivity.runOnMainThread, and horizontal positions are dropped.
 */
package app.ui.settings;

import android.view.View;

import com.callanix.lock.app.hider.launcher_2.activity.SettingsActivity;

// Posts the new and the old vertical scroll position of every scroll change.
public final class SettingsScrollForwarder implements View.OnScrollChangeListener {
    public final SettingsActivity activity;

    public SettingsScrollForwarder(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SettingsActivity settingsActivity = this.activity;
        BaseActivity.runOnMainThread(new ScrollChangeRunnable(scrollY, settingsActivity, oldScrollY));
    }
}
