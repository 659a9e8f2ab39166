/*
 * Watches status bar notifications and removes those from apps in the hidden list when three
 * conditions hold: this app is the default launcher, the app is listed, and the hide pref is on.
 * Otherwise it passes package names on to the per-package lists in notificationsByPackage. A
 * refresh runs after the listener connects, through NotificationHandler on the main looper, and
 * when UpdateReceiver gets the "update" command on the "update-notifications" broadcast registered
 * in onCreate. No refresh does anything until onListenerConnected sets isListenerConnected.
 */
package com.callanix.lock.app.hider.launcher_2.notifications;

import app.dialog.AppUtilKt;

import app.helpers.AndroidUtils;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.applovin.impl.sdk.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.media3.exoplayer.upstream.d_2;

public class NotificationListener extends NotificationListenerService {


    /**
     * Shared by every instance: maps a package name to an ArrayList of listeners, and dispatch
     * looks entries up by exact package name.
     */
    public static final HashMap notificationsByPackage = new HashMap<>();

    public UpdateReceiver updateReceiver;
    /**
     * Guards refreshNotificationCounts; it turns false again on disconnect.
     */
    public boolean isListenerConnected = false;
    public final NotificationHandler handler = new NotificationHandler(this, Looper.getMainLooper());

    public static void refreshNotificationCounts(NotificationListener notificationListener) {
        if (notificationListener.isListenerConnected) {
            // Any exception from the active-notification query or from dispatch is swallowed, so
            // the refresh stops silently partway through.
            try {
                // The running count resets whenever the package differs from the one before, so
                // counts are kept per run of consecutive notifications from one package.
                String packageName = "";
                int notificationCount = 0;

                for (StatusBarNotification sbn :
                        notificationListener.getActiveNotifications()) {

                    if (!packageName.equals(sbn.getPackageName())) {
                        notificationCount = 0;
                        packageName = sbn.getPackageName();
                    }

                    // A notification without its own number counts as one, and one with a number
                    // keeps the larger of that number and the running total. For example, the
                    // numbers 0, 0 and 5 from one package give 1, 2 and 5.
                    if (sbn.getNotification().number == 0)
                        notificationCount += 1;
                    else
                        notificationCount = Math.max(notificationCount, sbn.getNotification().number);
                    // Dispatch runs for every notification, not once per package, so a package
                    // with three active notifications is dispatched three times.
                    dispatchNotificationUpdate(packageName);
                }
            } catch (Exception ignored) {

            }
        }
    }

    public static void dispatchNotificationUpdate(String packageName) {
        // Null when nothing is registered for the package, in which case the call returns with no
        // effect.
        ArrayList listeners = (ArrayList) notificationsByPackage.get(packageName);
        if (null != listeners) {
            Iterator iterator = listeners.iterator();
            // Fails as soon as a listener is registered for the package
            if (iterator.hasNext()) {
                throw d_2.e(iterator);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The null check keeps the receiver from being registered twice if onCreate runs again
        // before onDestroy clears the field.
        if (null == updateReceiver) {
            updateReceiver = new UpdateReceiver(this);
            IntentFilter filter = new IntentFilter("update-notifications");
            // From API 26 the registration goes through y_2.u; older versions use registerReceiver
            // with the same filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                y_2.u(this, updateReceiver, filter);
            } else {
                registerReceiver(updateReceiver, filter);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Wrapped because unregistering a receiver that was never registered throws; clearing the
        // field lets a later onCreate register again.
        try {
            unregisterReceiver(updateReceiver);
        } catch (Exception ignored) {
        }
        updateReceiver = null;
    }

    @Override
    public final void onListenerConnected() {
        // The flag is set before the message is queued so the refresh run by the handler passes
        // its connection check.
        isListenerConnected = true;
        handler.sendMessage(handler.obtainMessage(0));
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        isListenerConnected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        AndroidUtils.logInfo(sbn.getPackageName() + " : is app launcher set  : " + AppUtilKt.isDefaultLauncher(this),"TAG");
        AndroidUtils.logInfo(sbn.getPackageName() + " : is app hidden        : " + isAppHidden(sbn.getPackageName()),"TAG");
        AndroidUtils.logInfo(sbn.getPackageName() + " : is hide notification : " + AppUtilKt.getBooleanPref("IS_HIDE_NOTIFICATION",false),"TAG");
        if (AppUtilKt.isDefaultLauncher(this) && isAppHidden(sbn.getPackageName())&&AppUtilKt.getBooleanPref("IS_HIDE_NOTIFICATION",false)) {
            // Clearable notifications are cancelled by key; non-clearable ones go to y_2.v, and
            // below API 26 they are left as they are.
            if (sbn.isClearable()) {
                cancelNotification(sbn.getKey());
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    y_2.v(this, sbn.getKey());
            }
        } else {
            // A posted notification triggers a dispatch only if it carries a positive number,
            // whereas every removal dispatches.
            if (sbn.getNotification().number > 0)
                dispatchNotificationUpdate(sbn.getPackageName());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        dispatchNotificationUpdate(sbn.getPackageName());
    }
    /**
     * Parses HIDE_NOTIFICATION_APP_LIST as a JSON array of package names on every call, so
     * ["a.b","c.d"] with "c.d" gives true. A missing pref or an empty array gives false, and
     * malformed JSON keeps only the names parsed before the error.
     */
    public static boolean isAppHidden(String packageName) {
        ArrayList<String> hiddenAppList = new ArrayList<>();
        String hiddenAppsJson = AppUtilKt.getStringPref("HIDE_NOTIFICATION_APP_LIST",null);

        if (hiddenAppsJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(hiddenAppsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    hiddenAppList.add(jsonArray.getString(i));
                }
            } catch (JSONException ignored) {
            }
        }

        if (hiddenAppList.isEmpty()) {
            return false;
        }

        return hiddenAppList.contains(packageName);
    }

}
