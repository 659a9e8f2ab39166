// Stand-in for the maker's ad library's API helper (app.api.ResultUtils, served by no registry):
// the result callback of an ApiClient request, and the library's ad start-up. No ad service is
// reached here: initialize only marks the library started and preload loads nothing, so the app's
// own no-ad path runs. applyConfig stores the store's product ids that the fetched app data holds
// (its keys of the same names as the app's preferences); there are none without app data.
package app.api;

import android.app.Activity;
import android.util.Log;

import app.dialog.PrefsUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultUtils {
    private static final String TAG = "ResultUtils";
    private static boolean initialized;
    /** The preferences the app reads its product ids from, and the app data's keys for them. */
    private static final String[] PRODUCT_IDS = {"oneWeek", "oneMonth", "sixMonth", "key_offer_price_1", "key_offer_price_2", "oneWeekPremium"};

    /** The response body of a request that succeeded. */
    public abstract void onSuccess(String body);

    /** Why a request failed. */
    public abstract void onFailure(String message);

    /**
     * Applies the app data just stored (preference "app_data"): each product id it holds is stored
     * under its name; the stand-in keeps no ad settings.
     */
    public static void applyConfig() {
        try {
            JSONObject data = new JSONObject(PrefsUtils.getString("app_data", ""));
            for (String key : PRODUCT_IDS) {
                if (data.has(key)) PrefsUtils.putString(key, data.getString(key));
            }
        } catch (JSONException e) {
            Log.d(TAG, "No app data to apply");
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Activity activity) {
        initialized = true;
        Log.d(TAG, "Ads started (no ad service)");
    }

    /** Preloads the first interstitial; none is served. */
    public static void preload(Activity activity) {
        Log.d(TAG, "No ad preloaded (no ad service)");
    }
}
