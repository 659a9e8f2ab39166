// Stand-in for the maker's ad library's custom-ad helper (served by no registry). No custom ad is
// held, so none back-fills a missing interstitial: the failure is logged and handed to the
// callback as no fill, and the screen goes on.
package adutil;

import android.app.Activity;
import android.util.Log;

import com.technozer.customadstimer.AppDataUtils;

public final class ResultUtils {
    private static final String TAG = "CustomAds";

    private ResultUtils() {
    }

    /** Whether custom ads back-fill a missing interstitial; none are held. */
    public static boolean isShowCustomAdsOnBackFill() {
        return false;
    }

    public static void reportAdFailure(Object callback, String message) {
        AppDataUtils.j0(callback, message);
    }

    /** The activity goes on after the ad; the library has no next ad to prepare. */
    public static void proceedAfterAd(Activity activity) {
        Log.d(TAG, "No custom ad to prepare (no ad service)");
    }
}
