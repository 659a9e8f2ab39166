package util;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.dialog.PrefsUtils;

import com.callanix.lock.app.hider.ui.activity.SplashActivity;

/**
 * The ad-side checks and steps of the splash and the list ads: whether the app-open ad runs, the
 * step after it, and showing a ready native ad.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** The app-open ad runs for users who are not premium while "show_app_open_ad" is on. */
    public static boolean isAppOpenAdEnabled() {
        return !app.dialog.ResultUtils.isPremiumUser() && PrefsUtils.getBoolean("show_app_open_ad", false);
    }

    /** After the app-open ad, the splash goes on to its next screen. */
    public static void launchNext(Activity activity) {
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).proceedToNextScreen();
        }
    }

    /** A ready native ad: its view is shown and the outcome logged under tag. */
    public static void showNativeAd(Object listener, View adView, String tag, String message) {
        Log.d(tag, message);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
