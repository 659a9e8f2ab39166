/*
 * Ignores the positions the view passes in. It reads the current offset from
 * computeVerticalScrollOffset on the scroll view and keeps the previous one in the activity's
 * lastScrollOffset field.
 */
package app.ui.settings;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.callanix.lock.app.hider.launcher_2.activity.SettingsActivity;

// Posts the new vertical scroll offset together with the last seen one, then remembers the new offset.
public final class SettingsScrollListener implements View.OnScrollChangeListener {
    public final NestedScrollView scrollView;
    public final SettingsActivity activity;

    public SettingsScrollListener(NestedScrollView nestedScrollView, SettingsActivity settingsActivity) {
        this.scrollView = nestedScrollView;
        this.activity = settingsActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BaseActivity baseActivity = this.activity;
        int offset = this.scrollView.computeVerticalScrollOffset();
        int lastOffset = baseActivity.lastScrollOffset;
        // The runnable receives the old value before it is overwritten. For example, with
        // lastScrollOffset 120 and a new offset of 200, it gets 200 and 120, and the field then
        // holds 200.
        BaseActivity.runOnMainThread(new ScrollChangeRunnable(offset, baseActivity, lastOffset));
        baseActivity.lastScrollOffset = offset;
    }
}
