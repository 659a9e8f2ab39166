package ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * App-open ads: registered for activity callbacks and the process lifecycle, with the screens
 * (by simple class name) that are left out and the ad placement. No ad service runs here, so no
 * app-open ad is ever shown.
 */
class AppOpenManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    var excludedActivities: List<String> = emptyList()
    var placement: String = ""

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
