// Stand-in for an AppLovin ad SDK class (not served by any registry here) into which the build
// outlined two Android calls that the app's notification listener makes: u registers a receiver
// for the app's own broadcast, v snoozes a notification that can't be cleared.
package com.applovin.impl.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;

public final class y_2 {
    /** How long a notification that can't be cleared stays snoozed: a day. */
    private static final long SNOOZE_MILLIS = 24L * 60 * 60 * 1000;

    private y_2() {}

    public static void u(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void v(NotificationListenerService service, String key) {
        service.snoozeNotification(key, SNOOZE_MILLIS);
    }
}
