// Stand-in for the maker's ad library (com.technozer.customadstimer.AppDataUtils), which is served
// by no registry. No ad ever shows: a native ad reports no fill and hides its place, so the app's
// own no-ad path runs. The app-data URL is not decoded: appURL() and securityKey() come from the
// settings "appdata.url" and "appdata.key" (system properties), none by default, so the app's own
// failure path runs. The premium flag is kept in the app's default preferences under
// PREMIUM_KEY, where the app's premium check reads it.
package com.technozer.customadstimer;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.ad.AdCloseListener;
import app.ad.AdEventCallback;
import app.ad.AdLoadCallback;
import app.ad.AdLoadListener;
import app.billing.ResultCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppDataUtils {
    public static final String TAG = "AppDataUtils";
    /** Key of the premium flag in the app's default SharedPreferences. */
    public static final String PREMIUM_KEY = "isPremiumUser";

    /** The main-thread handler the app posts its ad and splash steps on (t and handler are one). */
    public static Handler t = new Handler(Looper.getMainLooper());
    public static Handler handler = t;
    /** The stand-in's own posts, which go on when the app clears t. */
    private static final Handler main = new Handler(Looper.getMainLooper());
    public static int loadingLayout;
    public static String environment = "production";
    public static String x = environment;
    public static int timer;
    public static String appKey = "";
    public static int customAdIndex;
    /** Set when an update prompt is due on the splash's next resume. */
    public static boolean u;

    private static WeakReference<Context> current = new WeakReference<>(null);

    private AppDataUtils() {}

    /** Remembers the screen that is starting. */
    public static void i0(Context context) {
        current = new WeakReference<>(context);
        x = environment;
    }

    public static void onScreenCreated(Context context) {
        i0(context);
    }

    // Premium flag: g0, setPremiumUser and setPurchased all write the same preference.
    public static void g0(boolean premium) {
        Context context = appContext();
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREMIUM_KEY, premium).apply();
        }
    }

    public static void setPremiumUser(boolean premium) {
        g0(premium);
    }

    public static void setPurchased(boolean premium) {
        g0(premium);
    }

    public static boolean isPremiumUser() {
        Context context = appContext();
        return context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREMIUM_KEY, false);
    }

    /** Native ad: none is served. The placeholder is hidden and the callback told of no fill. */
    public static void h0(Activity activity, ViewGroup container, View shimmer, String placement, int layout, Object callback) {
        Log.d(TAG, "NativeAd not shown (no ad service): " + placement);
        main.post(() -> {
            if (shimmer != null) shimmer.setVisibility(View.GONE);
            if (container != null) container.setVisibility(View.GONE);
            noFill(callback);
        });
    }

    public static void showNativeAd(Activity activity, ViewGroup container, View shimmer, String placement, int layout, Object callback) {
        h0(activity, container, shimmer, placement, layout, callback);
    }

    /** Custom ads data: none is fetched; the callback is told so and the splash goes on. */
    public static void c0(Activity activity, Object callback) {
        e0(callback, "Failed to get custom ads data: no ad service.");
    }

    /** Ends the custom-ads request: logs the outcome and hands on to the callback. */
    public static void e0(Object callback, String message) {
        Log.d(TAG, message);
        main.post(() -> noFill(callback));
    }

    /** A failed request of the app (no network, API error): logs it and reports the failure. */
    public static void j0(Object callback, String message) {
        Log.d(TAG, message);
        main.post(() -> noFill(callback));
    }

    /** Update check without a network: reports that no update is due. */
    public static void f0(Activity activity, Object callback) {
        main.post(() -> noFill(callback));
    }

    /** The app data could not be had: the splash goes on without it. */
    public static void handleFailure(Activity activity, Object callback) {
        Log.d(TAG, "App data not loaded");
        main.post(() -> noFill(callback));
    }

    /** The Blowfish key of the app-data URL, from the setting "appdata.key". */
    public static String securityKey() {
        return System.getProperty("appdata.key", "none");
    }

    /** The encrypted app-data URL (Base64), from the setting "appdata.url"; empty by default. */
    public static String appURL() {
        return System.getProperty("appdata.url", "");
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /** Reports "no ad / failed" to a callback of any of the kinds the app hands in. */
    public static void noFill(Object callback) {
        if (callback instanceof AdCloseListener) {
            ((AdCloseListener) callback).onAdClose();
        } else if (callback instanceof AdEventCallback) {
            ((AdEventCallback) callback).onAdError();
        } else if (callback instanceof AdLoadCallback) {
            ((AdLoadCallback) callback).onAdFailedToLoad();
        } else if (callback instanceof AdLoadListener) {
            ((AdLoadListener) callback).onAdError();
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(false);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        } else if (callback instanceof Function1) {
            ((Function1<Boolean, ?>) callback).invoke(false);
        } else if (callback instanceof Function0) {
            ((Function0<?>) callback).invoke();
        }
    }

    static Context appContext() {
        Context context = current.get();
        if (context != null) return context.getApplicationContext();
        Application app = ActivityThread.currentApplication();
        return app;
    }
}
