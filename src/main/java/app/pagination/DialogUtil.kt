package app.pagination

import android.app.Activity
import kotlinx.coroutines.Job

/** Runs a screen's follow-up action (a home-key or lock reaction) on its UI thread. */
object DialogUtil {

    @JvmStatic
    fun show(activity: Activity, action: () -> Any?) {
        activity.runOnUiThread { action() }
    }

    @JvmStatic
    fun cancelJob(job: Job) {
        job.cancel()
    }
}
