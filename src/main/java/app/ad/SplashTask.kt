/*
 * Runs one of two splash steps, chosen at construction by which constructor was used. Mode 0
 * copies the known keys of the config JSON into preferences, applies the config through
 * ResultUtils and then starts the ad data request through AppDataUtils with an AdDataCallback that
 * carries the same activity, callback and JSON. Mode 1 initializes and preloads ResultUtils when
 * that has not happened yet. It then posts a DelayedTask to the main thread if the callback's
 * activity is still alive. All four fields are set in each constructor and are only read in run.
 */
package app.ad

import android.os.Handler
import android.os.Looper
import app.api.ResultUtils
import app.callbacks.AdDataCallback
import app.callbacks.DelayedTask
import app.helpers.AndroidUtils
import app.hider.callback.SplashPermissionCallback
import app.dialog.PrefsUtils
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.technozer.customadstimer.AppDataUtils
import org.json.JSONException
import org.json.JSONObject

// Mode 0 saves the config JSON and requests the ad data; any other mode initializes and posts the delayed task.
class SplashTask : Runnable {
    /**
     * Only the parameter order tells the overloads apart: activity first selects mode 1.
     */
    constructor(
        _activity: SplashActivity,
        _callback: SplashPermissionCallback,
        _data: String,
    ) {
        mode = 1
        activity = _activity
        callback = _callback
        configJson = _data
    }

    /**
     * Data first selects mode 0, the config parsing path.
     */
    constructor(
        _data: String,
        _activity: SplashActivity,
        _callback: SplashPermissionCallback,
    ) {
        mode = 0
        configJson = _data
        activity = _activity
        callback = _callback
    }
    private val activity: SplashActivity
    private val callback: SplashPermissionCallback
    private val configJson: String
    private val mode: Int

    override fun run() {
        when (mode) {
            0 -> {
                // Each key is written only when it is present, so absent keys keep their earlier
                // stored values. A JSONException from a value of the wrong type ends parsing at
                // that point, and keys already written stay stored.
                try {
                    JSONObject(configJson).run {
                        if (has("app_id")) {
                            // app_id and store_id must be JSON ints and are stored as text, so 42
                            // becomes "42".
                            PrefsUtils.putString("app_id", getInt("app_id").toString())
                        }
                        if (has("store_id")) {
                            PrefsUtils.putString("store_id", getInt("store_id").toString())
                        }
                        if (has("store_domain")) {
                            PrefsUtils.putString("store_domain", getString("store_domain"))
                        }
                        if (has("store_api_key")) {
                            PrefsUtils.putString("store_api_key", getString("store_api_key"))
                        }
                        if (has("store_family_apps")) {
                            PrefsUtils.putString("store_family_apps", getString("store_family_apps"))
                        }
                        if (has("privacy_policy")) {
                            PrefsUtils.putString("privacy_policy", getString("privacy_policy"))
                        }
                        if (has("terms_and_conditions")) {
                            PrefsUtils.putString("terms_and_conditions", getString("terms_and_conditions"))
                        }
                        if (has("update_app")) {
                            PrefsUtils.putString("update_app", getString("update_app"))
                        }
                        if (has("ads_all_data")) {
                            // ads_all_data holds a JSON string that is parsed again as a nested
                            // object. Its four keys follow the same present-only rule.
                            JSONObject(getString("ads_all_data")).run {
                                if (has("show_loader_before_inter_ad")) {
                                    PrefsUtils.putBoolean("show_loader_before_inter_ad", getBoolean("show_loader_before_inter_ad"))
                                }
                                if (has("loading_time_in_milliseconds_before_inter_ad")) {
                                    PrefsUtils.putInt("loading_time_in_milliseconds_before_inter_ad", getInt("loading_time_in_milliseconds_before_inter_ad"))
                               }
                                if (has("ad_data_ids")) {
                                    PrefsUtils.putString("ad_data_ids", getString("ad_data_ids"))
                                }
                                if (has("show_key_of_ads")) {
                                    PrefsUtils.putString("show_key_of_ads", getString("show_key_of_ads"))
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed config is ignored.
                }
                // These calls come after the try, so they run even when parsing failed, using
                // whatever values are stored.
                ResultUtils.applyConfig()
                AppDataUtils.c0(activity, AdDataCallback(13, activity, callback, configJson))
            }
            else -> {
                // Both steps are skipped once ResultUtils reports it is initialized, so running
                // this again does not repeat them.
                if (!ResultUtils.isInitialized()) {
                    ResultUtils.initialize(activity)
                    ResultUtils.preload(activity)
                }
                // The alive check and the posted task use the callback's activity, not the one
                // passed to this constructor.
                val splashActivity = callback.activity
                if (AndroidUtils.isActivityAlive(splashActivity)) {
                    // Even with a delay of 0, DelayedTask runs on a later pass of the main looper
                    // and not inline.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTask(
                            23,
                            splashActivity,
                            configJson,
                        ),
                        0,
                    )
                }
            }
        }
    }
}
