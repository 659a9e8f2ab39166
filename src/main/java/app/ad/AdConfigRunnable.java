/*
 * Each run executes one branch picked by kind. The untyped first and second fields are cast to
 * whatever that branch needs, so pairing the wrong objects with a kind fails with
 * ClassCastException only when run is called. Kind 0 writes config values into preferences before
 * letting the SplashActivity move on, which is why the splash step depends on these preferences
 * being written first. Kind 1 either sends a request through ApiClient or reports to the
 * AdDataCallback without any network call.
 */
package app.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.ApiClient;
import app.callbacks.AdDataCallback;
import app.dialog.AppUtilKt;
import app.dispatch2.DispatchCallback;
import app.dialog.PrefsUtils;

import com.callanix.lock.app.hider.ui.activity.SplashActivity;
import com.technozer.customadstimer.AppDataUtils;

import java.util.HashMap;

// Runs one of three tasks chosen by kind: storing remote config values and moving the splash
// screen on, requesting the custom ads data, or showing the soft keyboard.
public final class AdConfigRunnable implements Runnable {
    public final int kind;
    /**
     * Kind 0 expects a DispatchCallback and a V5.b_2, kind 1 a Context and an AdDataCallback, and
     * any other kind an InputMethodManager and an AppCompatEditText.
     */
    public final Object first;
    public final Object second;

    public AdConfigRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Handler handler = AppDataUtils.t;
                DispatchCallback dispatchCallback = (DispatchCallback) first;
                V5.b_2 remoteConfig = (V5.b_2) second;
                // Refresh time in milliseconds, one hour when the config value is zero.
                long minutes = remoteConfig.e(
                        "launcher_native_ad_refresh_time_in_minutes") == 0L ? 3600000L
                        : (remoteConfig.e(
                                "launcher_native_ad_refresh_time_in_minutes") * 60 * 1000L);
                // For example, a config value of 5 gives 5 * 60 * 1000 = 300000 ms. The refresh
                // time is written only when AppUtilKt.prefs is non-null, while the flags below
                // still go through setBooleanPref and setIntPref.
                SharedPreferences pref = AppUtilKt.prefs;
                if (pref != null) {
                    String prefKey = "DEFAULT_AD_REFRESH_TIME";
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putLong(prefKey, minutes);
                    editor.apply();
                }

                String key = "SHOW_NO_INTERNET_DIALOG";
                AppUtilKt.setBooleanPref(key, remoteConfig.d("show_internet_dialog"));
                key = "SHOW_NEW_DESIGNED_AD_LAYOUT_IN_LAUNCHER";
                AppUtilKt.setBooleanPref(key, remoteConfig.d(
                        "show_new_designed_native_ad_in_launcher"));
                key = "show_special_offer_dialog_after_day";
                // The long is cast to int, so a value outside the int range wraps around.
                AppUtilKt.setIntPref(key, (int) remoteConfig.e(
                        "show_special_offer_dialog_after_day"));
                key = "KEY_SHOW_WEEKLY_PLAN_PREMIUM_SCREEN";
                AppUtilKt.setBooleanPref(key, remoteConfig.d(
                        "show_weekly_plan_premium_screen"));
                // The first-task flag is set before proceedToNextScreen, so it already reads true
                // when that method runs.
                SplashActivity splashActivity = (SplashActivity) dispatchCallback.target;
                splashActivity.setFirstTaskDone(true);
                splashActivity.proceedToNextScreen();
                break;
            }
            case 1: {
                Handler handler = AppDataUtils.t;
                String storeId = PrefsUtils.getString("store_id", "");
                AdDataCallback callback = (AdDataCallback) second;
                // A null or empty store id skips the request and hands the failure message to the
                // callback through AppDataUtils.e0.
                if (storeId != null && !storeId.isEmpty()) {
                    HashMap params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("store_id",
                            storeId), kotlin.TuplesKt.to("is_cache_enable", "0"));
                    // ApiClient.instance is created on first use and reused on later runs.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = new ApiClient();
                    }

                    ApiClient apiClient = ApiClient.instance;
                    String domain = PrefsUtils.getString("store_domain", "");
                    ApiCallback apiCallback = new ApiCallback(callback, 0);

                    // The request goes to the api/v3/app-adds path on the stored store_domain,
                    // which defaults to an empty string. It sends store_id and is_cache_enable set
                    // to 0, and ApiCallback wraps the caller's callback.
                    ApiClient.request((Context) first, domain, "api/v3/app-adds", params, apiCallback);
                } else {
                    AppDataUtils.e0(callback, "Failed to get custom ads data (API not call) : Store id is empty.");
                }
                break;
            }
            default: {
                ((InputMethodManager) first).showSoftInput((AppCompatEditText) second, 1);
                break;
            }
        }
    }
}
