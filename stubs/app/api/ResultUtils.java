// Stand-in for the maker's ad library's API helper (app.api.ResultUtils, served by no registry):
// the result callback of an ApiClient request, and the library's ad start-up. No ad service is
// reached here: initialize only marks the library started and preload loads nothing, so the app's
// own no-ad path runs.
package app.api;

import android.app.Activity;
import android.util.Log;

public abstract class ResultUtils {
    private static final String TAG = "ResultUtils";
    private static boolean initialized;

    /** The response body of a request that succeeded. */
    public abstract void onSuccess(String body);

    /** Why a request failed. */
    public abstract void onFailure(String message);

    /** Applies the ad settings just stored; the stand-in keeps none. */
    public static void applyConfig() {
        Log.d(TAG, "Ad settings stored (no ad service)");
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
