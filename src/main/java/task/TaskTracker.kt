package task

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Registered by MyApplication for activity callbacks and the process lifecycle. Counts the started
 * activities, so callers start the lock service only while the app is in the foreground.
 */
class TaskTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        activeCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activeCount > 0) activeCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Activities started and not yet stopped. */
        @JvmStatic
        var activeCount = 0
            private set
    }
}
