/*
 * Runs when the HomeKeyListener fires and acts on that listener's target, which must be a
 * BrowserActivity. It clears the activity's verifyingPassword flag. If the app is not the default
 * launcher, it closes the app's first task. If it is the default launcher, it only sets
 * needsPasswordVerify. Every kind value takes the same steps.
 */
package com.callanix.lock.app.hider.browser

import android.app.ActivityManager
import android.content.Context
import app.callback.ClickAction
import app.dialog.isDefaultLauncher
import app.lock.HomeKeyListener

class FinishTasksAction(
    val target: HomeKeyListener,
    val kind: Int,
) : ClickAction {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {

                val activity = target.target as BrowserActivity
                // Cleared before the launcher check, so it is false in both outcomes.
                activity.verifyingPassword = false
                if (!isDefaultLauncher(activity)) {
                    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val tasks = am.appTasks

                    // If appTasks is empty or null, nothing is closed, but the flag above stays
                    // cleared.
                    if (!tasks.isNullOrEmpty()) {
                        try {
                            // Removes the first app task from recents, then finishAffinity closes
                            // the activity and the activities below it with the same affinity. An
                            // exception from the first call skips the second one, and the
                            // exception is swallowed.
                            tasks[0]?.finishAndRemoveTask()
                            activity.finishAffinity()
                        } catch (_: Exception) {
                        }
                    }

                } else {
                    // Leaves the activity open and only records that a password check is needed.
                    activity.needsPasswordVerify = true
                }
                return null
            }

            else -> {
                // Any kind other than 0 repeats exactly the steps of kind 0.
                val activity = target.target as BrowserActivity
                activity.verifyingPassword = false
                if (!isDefaultLauncher(activity)) {
                    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val tasks = am.appTasks

                    if (!tasks.isNullOrEmpty()) {
                        try {
                            tasks[0]?.finishAndRemoveTask()
                            activity.finishAffinity()
                        } catch (_: Exception) {
                        }
                    }

                } else {
                    activity.needsPasswordVerify = true
                }
                return null
            }
        }
    }


}
