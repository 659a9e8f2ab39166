/*
 * Turns countdown timer broadcasts into timer repository and AppController calls. A first switch
 * handles actions that cover all timers: refreshing the notification, and resetting missed,
 * expired, or running and paused timers. The method does not return after that switch; it goes on
 * to look up the TIMER_ID extra. If a timer matches, the action is mapped to an index that starts,
 * pauses, expires, resets, shows or adds a minute to that timer.
 */
package com.callanix.lock.app.hider.dashboard.receiver;

import app.helpers.AndroidUtils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.d_2;
import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

import app.launcher.actions.TimerModel;
import app.launcher.actions.TimerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.AppController;
import core.DashboardTab;
import dialog.TabSelector;
import core.TimeUtils;

/**
 * Receive broadcasts fired by a countdown timer.
 */
public class TimerStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Reset calls receive this label resource, which falls back to R.string.label_intent when
        // the extra is absent.
        int labelRes = intent.getIntExtra("com.callanix.lock.app.hider.Clock.deskclock.extra.EVENT_LABEL", R.string.label_intent);
        // Switching on a null string would throw, so broadcasts without an action stop here.
        if (action == null) return;

        // Broadcasts with this action are not specific to one timer instance.
        AppController instance = AppController.INSTANCE;
        switch (action) {
            case "com.callanix.lock.app.hider.Clock.deskclock.action.UPDATE_NOTIFICATION":
                TimeUtils.ensureReady();
                instance.timerRepository.updateNotification();
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.RESET_MISSED_TIMERS": {
                TimeUtils.ensureReady();
                TimerRepository tm = instance.timerRepository;
                // Iterates a copy, so the loop is unaffected if resetting a timer changes the
                // repository's list.
                List<TimerModel> samples = new ArrayList<>(Collections.unmodifiableList(tm.getTimers()));
                for (TimerModel m : samples) {
                    if (m.isMissed()) {
                        tm.resetTimerWithId(m, labelRes);
                    }
                }
                // Missed-timer resets are saved once after the loop, whereas the unexpired branch
                // below refreshes the notification instead.
                tm.saveTimers();

                break;
            }
            case "com.callanix.lock.app.hider.Clock.deskclock.action.RESET_EXPIRED_TIMERS":
                final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification posted under this id is cancelled before the expired timers are
                // reset.
                nm.cancel(2147483644);
                instance.resetExpiredTimers(labelRes);
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.RESET_UNEXPIRED_TIMERS": {
                TimeUtils.ensureReady();

                TimerRepository tm = instance.timerRepository;
                List<TimerModel> samples = new ArrayList<>(Collections.unmodifiableList(tm.getTimers()));
                for (TimerModel m : samples) {
                    // Expired and missed timers are left as they are.
                    if (m.isRunning() || m.isPaused()) {
                        tm.resetTimerWithId(m, labelRes);
                    }
                }
                tm.updateNotification();
                break;
            }
        }

        // Broadcasts with this action are specific to one timer instance.
        final int timerId = intent.getIntExtra("com.callanix.lock.app.hider.Clock.deskclock.extra.TIMER_ID", -1);

        // timerId is -1 when the extra is absent, and a null lookup ends the method.
        TimerModel timer = instance.findTimer(timerId);
        if (timer == null) return;
        // Group actions from the first switch also reach here when their intent names a timer;
        // they fall to the default index -1, which matches no case below.
        int actionIndex = 0;
        switch (action) {
            case "com.callanix.lock.app.hider.Clock.deskclock.action.START_TIMER":
                actionIndex = 0;
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.PAUSE_TIMER":
                actionIndex = 1;
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.TIMER_EXPIRED":
                actionIndex = 2;
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.RESET_TIMER":
                actionIndex = 3;
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.SHOW_TIMER":
                actionIndex = 4;
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.ADD_MINUTE_TIMER":
                actionIndex = 5;
                break;
            default:
                actionIndex = -1;
        }
        switch (actionIndex) {
            case 0:
                d_2.b0();
                instance.startTimer(timer);
                break;
            case 1:
                d_2.b0();
                instance.pauseTimer(timer);
                break;
            case 2:
                d_2.b0();
                instance.timerExpired(timer);
                break;
            case 3:
                // Reset is the only per-timer action that skips d_2.b0.
                instance.resetTimer(timer, labelRes);
                break;
            case 4:
                d_2.b0();
                TabSelector.INSTANCE.setSelectedTab(DashboardTab.TIMERS);
                // The timer id is passed on to DashboardActivity, and NEW_TASK is needed to start
                // an activity from a receiver.
                context.startActivity(new Intent(context, DashboardActivity.class)
                        .putExtra("com.callanix.lock.app.hider.Clock.deskclock.extra.TIMER_ID", timerId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 5:
                // A failure to cancel the notification is only logged, so the minute is still
                // added.
                try {
                    final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(2147483644);
                } catch (Exception e) {
                    AndroidUtils.logDebug("fail to remove notification", "Error");
                }
                d_2.b0();
                instance.addMinute(timer);
                break;
        }

    }

}
