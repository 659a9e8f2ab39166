/*
 * Runs one of three exit routines on a BaseActivity, chosen by mode, as a no-argument function.
 * Modes 0 and 1 close open dialogs and set pendingDashboard on non-exempt screens, so their next
 * onResume opens DashboardActivity. When the app is not the default launcher, these modes also
 * remove the first app task and finish the affinity. Any other mode only closes dialogs.
 */
package app.base2

import android.app.ActivityManager
import android.content.Context
import app.dialog.DialogHelper
import app.dialog.isDefaultLauncher

class FinishAppAction(
    val activity: BaseActivity<*>,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Mode 0 dismisses dialogs even while exiting, then sets exiting, so a repeat call
            // before onResume does nothing more. On SettingsActivity, for example, it sets exiting
            // but neither sets pendingDashboard nor removes any task.
            0 -> {
                val activity = activity

                activity.adManager?.dismissDialog()

                DialogHelper.dismissDialog()
                if (!activity.exiting) {
                    activity.exiting = true
                    if (BaseActivity.isNotExemptScreen(activity)) {
                        activity.pendingDashboard = true
                    }
                    if (!activity.isDefaultLauncher() && BaseActivity.isNotExemptScreen(activity)) {
                        val activityManager =
                            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val tasks = activityManager.appTasks
                        tasks?.let {
                            if (it.isNotEmpty()) {
                                // Failures while finishing are ignored, and finishAffinity is
                                // skipped if finishAndRemoveTask throws.
                                try {
                                    it[0]?.finishAndRemoveTask()
                                    activity.finishAffinity()
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            // Mode 1 does all its work only while exiting is false and never sets it, so each
            // repeated call repeats the whole routine.
            1 -> {
                val activity = activity

                if (!activity.exiting) {
                    activity.adManager?.dismissDialog()

                    DialogHelper.dismissDialog()
                    if (BaseActivity.isNotExemptScreen(activity)) {
                        activity.pendingDashboard = true
                    }
                    if (!activity.isDefaultLauncher() && BaseActivity.isNotExemptScreen(activity)) {
                        val activityManager =
                            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val tasks = activityManager.appTasks
                        tasks?.let {
                            if (it.isNotEmpty()) {
                                try {
                                    it[0]?.finishAndRemoveTask()
                                    activity.finishAffinity()
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other mode value only dismisses the two dialogs and leaves the activity's
                // flags untouched.
                val activity = activity

                activity.adManager?.dismissDialog()

                DialogHelper.dismissDialog()
            }
        }
    }
}
