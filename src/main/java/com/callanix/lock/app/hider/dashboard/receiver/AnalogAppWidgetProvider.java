/*
 * Serves the analog clock home-screen widget. onReceive first lets the AppWidgetProvider base
 * class dispatch the broadcast, which calls onUpdate for update broadcasts. It then records in
 * shared preferences how many widgets of this class are placed, and calls d_2.b0 once for each
 * widget added or removed since the stored count. onUpdate builds the layout for every widget id
 * and, outside the keyguard, makes a tap open DashboardActivity.
 */
package com.callanix.lock.app.hider.dashboard.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bumptech.glide.d_2;
import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

import dialog.AppController;
import core.TimeUtils;

import timers.PreferenceStore;

public class AnalogAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager wm = AppWidgetManager.getInstance(context);
        if (wm == null) return;

        int[] ids = wm.getAppWidgetIds(new ComponentName(context, getClass()));
        AppController controller = AppController.INSTANCE;
        Class<?> widgetClass = getClass();
        TimeUtils.ensureReady();
        PreferenceStore store = controller.preferenceStore;
        // Remember how many widgets of this kind are placed.
        String key = widgetClass.getSimpleName().concat("_widget_count");
        SharedPreferences prefs = (SharedPreferences) store.prefs;
        int previousCount = prefs.getInt(key, 0);
        if (ids.length == 0) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putInt(key, ids.length).apply();
        }
        int delta;
        // The number of calls equals the size of the change in either direction: going from 1 to 3
        // widgets gives delta 2 and two calls in this loop, while going from 3 to 1 gives delta -2
        // and two calls in the next loop.
        for (delta = ids.length - previousCount; delta > 0; delta--) {
            d_2.b0();
        }
        for (; delta < 0; delta++) {
            d_2.b0();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_analog_appwidget);

            Uri uri = TimeUtils.defaultUri;

            Bundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);

            // Widgets on the keyguard get no click action.
            if (bundle != null
                    && bundle.getInt("appWidgetCategory", -1) != AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) {
                Intent intent = new Intent(context, DashboardActivity.class);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Every widget uses request code 0 and the same intent, so they all share one
                    // PendingIntent.
                    pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);

                }
                remoteViews.setOnClickPendingIntent(R.id.analog_appwidget, pendingIntent);
            }

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
    }
