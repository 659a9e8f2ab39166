/*
 * Handles clicks on the HintLauncherActivity buttons. Action 0 runs the activity's view setup
 * again. Any other action opens the system home-app settings, or the app details page of the
 * current home app when no home-settings screen resolves. Before starting that screen it sets
 * several flags on ResultUtils and on the activity that mark a pending launcher-settings flow.
 */
package app.hider.callback

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.ui.activity.HintLauncherActivity
import app.common.ResultUtils

/**
 * Click listener for the buttons of `HintLauncherActivity`, chosen by [action].
 */
class HintLauncherClickListener(
    private val activity: HintLauncherActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            LAUNCH_LAUNCHER -> {
                activity.initViews()
            }
            else -> {
                // Does nothing once the activity is no longer alive.
                if (!AndroidUtils.isActivityAlive(activity)) return
                val pm = activity.packageManager
                var resolveInfo: ResolveInfo? = null
                try {
                    val resolveInfoIntent = Intent("android.intent.action.MAIN")
                    resolveInfoIntent.addCategory("android.intent.category.HOME")
                    // Resolves the current default home activity. Any exception leaves resolveInfo
                    // null, and then nothing is launched.
                    resolveInfo = pm.resolveActivity(resolveInfoIntent, 0)
                } catch (_: Exception) {}
                if (resolveInfo != null) {
                    val defaultIntent = pm.resolveActivity(Intent("android.settings.HOME_SETTINGS"), 0)
                    // Prefers the home-settings screen. When no activity handles it, falls back to
                    // the app details page of the resolved home package.
                    val intent = if (defaultIntent == null) {
                        Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS",
                            Uri.fromParts("package", resolveInfo.activityInfo.packageName, null as String?))
                    } else Intent("android.settings.HOME_SETTINGS")
                    // Different flags when this app's launcher already has a task
                    if ((activity.getSystemService("activity") as ActivityManager)
                            .appTasks.any {
                                it.taskInfo.baseIntent.component?.className
                                    .equals(LauncherGoogleActivity::class.java.name, false)
                            }
                    ) {
                        intent.addFlags(268566528)
                    } else intent.addFlags(268435456)
                    // Liveness is checked again right before launch. All four flags are set before
                    // startActivity, so they are already true when this activity gives way to the
                    // settings screen.
                    if (AndroidUtils.isActivityAlive(activity)) {
                        ResultUtils.awaitingPermission = true
                        activity.pendingDashboard = true
                        activity.hasLauncherFlow = true
                        activity.launcherFlow = true
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        private const val LAUNCH_LAUNCHER = 0
        private const val HINT_CLOSE = 1
    }
}
