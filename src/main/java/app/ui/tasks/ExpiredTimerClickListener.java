/*
 * Click handler for the expired-timer screen. It clears the timer notification and then removes
 * the timer with the id captured at construction from the shared AppController.
 */
package app.ui.tasks;

import android.app.NotificationManager;
import android.view.View;

import dialog.AppController;
import app.helpers.AndroidUtils;

import com.callanix.lock.app.hider.dashboard.activity.ExpiredTimerActivity;

public final class ExpiredTimerClickListener implements View.OnClickListener {

    public final ExpiredTimerActivity activity;
    public final int timerId;

    public ExpiredTimerClickListener(ExpiredTimerActivity expiredTimerActivity, int i) {
        this.activity = expiredTimerActivity;
        this.timerId = i;
    }

    @Override
    public final void onClick(View view) {
        // Any failure to cancel is only logged, so the timer is still removed when the
        // notification cannot be cleared.
        try {
            ((NotificationManager) this.activity.getSystemService("notification")).cancel(2147483644);
        } catch (Exception e) {
            AndroidUtils.logDebug("fail to remove notification", "Error");
        }
        AppController appController = AppController.instance;
        appController.removeTimer(appController.findTimer(this.timerId));
    }
}
