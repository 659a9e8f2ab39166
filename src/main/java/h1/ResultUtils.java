package h1;

import app.ad.AdDelayTimer;

import com.technozer.customadstimer.AppDataUtils;

/**
 * The ad helper's shared settings and state (AdHelper, AdDelayTimer, AdDialogDismissTask): whether
 * ads are off, the wait between two interstitials, and the app-open placement ids.
 */
public final class ResultUtils {
    /** Set by AdDelayTimer once the wait after the last interstitial is over. */
    public static boolean adDelayElapsed;
    /** The app-open placement ids of the three sources; empty until the ad settings give them. */
    public static String primaryAppOpenPlacementId = "";
    public static String secondaryAppOpenPlacementId = "";
    public static String tertiaryAppOpenPlacementId = "";

    private ResultUtils() {
    }

    /** Ads are off for a premium user. */
    public static boolean isDisabled() {
        return app.dialog.ResultUtils.isDisabled();
    }

    /**
     * An interstitial has just shown: the next one waits AppDataUtils.timer seconds, counted by an
     * AdDelayTimer.
     */
    public static void onInterstitialShown() {
        adDelayElapsed = false;
        new AdDelayTimer(AppDataUtils.timer * 1000L, 1000L).start();
    }
}
