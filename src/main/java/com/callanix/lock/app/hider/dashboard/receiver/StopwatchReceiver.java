/*
 * Turns stopwatch broadcast actions into AppController calls for start, pause, lap, reset and
 * show. Each handled action calls d_2.b0 first, and any other action is ignored.
 */
package com.callanix.lock.app.hider.dashboard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.d_2;
import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

import timers.StopwatchModel;
import timers.StopwatchState;

import dialog.AppController;
import core.DashboardTab;
import dialog.TabSelector;
import core.TimeUtils;

public class StopwatchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null string would throw, so broadcasts without an action stop here.
        if (intent == null || intent.getAction() == null) return;
        int labelRes = intent.getIntExtra("com.callanix.lock.app.hider.Clock.deskclock.extra.EVENT_LABEL", R.string.label_intent);
        final String action = intent.getAction();
        AppController controller = AppController.INSTANCE;

        switch (action) {
            case "com.callanix.lock.app.hider.Clock.deskclock.action.START_STOPWATCH":
                d_2.b0();
                controller.startStopwatch();
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.PAUSE_STOPWATCH":
                d_2.b0();
                controller.pauseStopwatch();
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.LAP_STOPWATCH":
                d_2.b0();
                controller.lap();
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.RESET_STOPWATCH":
                d_2.b0();
                // Reset sets the stopwatch model's state directly after TimeUtils.ensureReady,
                // rather than going through a controller method.
                TimeUtils.ensureReady();
                StopwatchModel stopwatchNotifier = controller.stopwatchNotifier;
                controller.getStopwatch();
                stopwatchNotifier.setState(StopwatchState.RESET_STOPWATCH);
                break;
            case "com.callanix.lock.app.hider.Clock.deskclock.action.SHOW_STOPWATCH":
                d_2.b0();
                // The tab is stored before the launch, so it is already set when the dashboard
                // starts.
                TabSelector.INSTANCE.setSelectedTab(DashboardTab.STOPWATCH);
                Intent dashboardIntent = new Intent(context, DashboardActivity.class);
                // A receiver has no activity task of its own, so starting an activity from it
                // needs this flag.
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dashboardIntent);
                break;

        }
    }
}
