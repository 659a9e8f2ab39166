/*
 * A main-thread Handler that turns a message whose what is 0 into a notification count refresh on
 * its owning NotificationListener; it ignores other message codes.
 */
package com.callanix.lock.app.hider.launcher_2.notifications;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class NotificationHandler extends Handler {

    final NotificationListener listener;

    public NotificationHandler(NotificationListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (0 == msg.what)
            NotificationListener.refreshNotificationCounts(listener);
    }
}
