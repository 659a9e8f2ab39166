/*
 * Receives the "update-notifications" broadcast that NotificationListener registers in onCreate,
 * and refreshes counts only when the "command" extra equals "update"; a missing extra compares as
 * null and does nothing.
 */
package com.callanix.lock.app.hider.launcher_2.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class UpdateReceiver extends BroadcastReceiver {

    final NotificationListener listener;

    public UpdateReceiver(NotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getStringExtra("command"), "update"))
            NotificationListener.refreshNotificationCounts(listener);
    }
}
