/*
 * Listens to lifecycle events of every activity in the application and, on any pause, cancels the
 * banner refresh in AdHelper unless the paused activity is the Google Mobile Ads AdActivity.
 */
package app.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // When the ads SDK's own AdActivity pauses, the banner refresh keeps running; only pauses
        // of other activities stop it.
        if (!(activity instanceof AdActivity)) {
            AdHelper.cancelBannerRefresh();
        }
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getLocalClassName();
    }
}
