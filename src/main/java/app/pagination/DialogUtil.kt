package app.pagination

import android.app.Activity
import kotlinx.coroutines.Job

/** Runs a screen's follow-up action (closing, dismissing its dialogs) on its UI thread while it lives. */
object DialogUtil {
    @JvmStatic
    fun show(activity: Activity, action: () -> Any?) {
        // A finishing or destroyed screen has nothing left to act on.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread { action() }
        }
    }

    @JvmStatic
    fun cancelJob(job: Job) {
        job.cancel()
    }
}
