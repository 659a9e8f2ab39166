/*
 * Handles three menu actions in a dialog. Mode 0 only closes the dialog, and mode 1 closes it and
 * opens a plain-text share of the app's store listing. Any other mode closes it, exits the app and
 * then sends the user to the home screen.
 */
package app.dialog

import app.dialog.DialogHelper.dismissDialog
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R

class MenuActionClickListener(private val activity: Activity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 skips dismissDialog when the activity is already gone.
                if (AndroidUtils.isActivityAlive(activity)) {
                    dismissDialog()
                }
            }
            1 -> {
                dismissDialog()
                // The share text is the share_app_desc string followed by a store address ending
                // in this package's name, and the SEND intent is started without a chooser.
                activity.startActivity(
                    Intent()
                        .setAction("android.intent.action.SEND")
                        .putExtra(
                            "android.intent.extra.TEXT",
                            activity.getString(R.string.share_app_desc) + "https://play.google.com/store/apps/details?id=" + activity.packageName
                        )
                        .setType("text/plain")
                )
            }
            else -> {
                // Here dismissDialog runs even when the activity is gone; only the exit steps
                // below are guarded.
                dismissDialog()

                if (AndroidUtils.isActivityAlive(activity)) {

                    // isDefaultLauncher decides the route: as the home app only finishAffinity is
                    // called, and otherwise the first app task is removed as well.
                    if (activity.isDefaultLauncher()) {
                        activity.finishAffinity()
                    } else {
                        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appTasks = am.appTasks
                        // With no app tasks, this branch neither removes a task nor finishes the
                        // activity, though the home intent below still fires. Any exception while
                        // removing the task also skips finishAffinity.
                        if (appTasks != null && !appTasks.isEmpty()) {

                            try {
                                val task = appTasks[0]
                                task?.finishAndRemoveTask()
                                activity.finishAffinity()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Bring the home screen to the front (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        // Failures to start the home activity are caught and ignored, so this exit
                        // path does not throw from here.
                        activity.startActivity(
                            Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME")
                                .setFlags(335544320)
                        )
                    } catch (e2: Exception) {
                    }
                }
            }
        }
    }
}
