/*
 * Runnable whose kind picks the action: kind 0 loads the app list on an IO coroutine in the
 * activity's lifecycle scope, skipped if the activity is gone; any other kind clears the
 * activity's isReady flag.
 */
package app.hider.callback

import androidx.lifecycle.lifecycleScope
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityRunnable(private val activity: AllAppsActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        loadAppList(activity)
                    }
                }
            }
            else -> {
                activity.isReady = false
            }
        }
    }
}
