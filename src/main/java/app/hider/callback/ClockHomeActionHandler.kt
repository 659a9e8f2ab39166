/*
 * Routes callbacks from the clock home screen to one of three behaviours, chosen by the action
 * code given at construction. Action 0 takes a Boolean and, when it is true, opens this app's
 * system details settings through the activity's settings launcher. Action 1 copies a Boolean into
 * two activity fields. Any other action takes an Int option and opens a dialog, screen or launcher
 * for options 1 to 5. The handler keeps no state of its own and only reads and writes fields and
 * launchers on the activity it was built with.
 */
package app.hider.callback

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.RateDialog
import app.dialog.openPremiumScreen
import app.dialog.showSetHomeLauncherDialog
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.LanguageActivity

/**
 * Lambda class for ClockHomeActivity actions.
 */
class ClockHomeActionHandler(
    private val activity: ClockHomeActivity,
    private val action: Int
) : (Any?) -> Any? {

    /**
     * The cast of value throws if the caller passes null or a value of the wrong type for the
     * action code.
     */
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val isGranted = value as Boolean
                if (isGranted) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.settingsLauncher.launch(intent)
                }
                return Unit
            }

            1 -> {
                val flag = value as Boolean
                // The same flag goes into both fields, and this is the one path that returns null
                // instead of Unit.
                activity.dialogResult = flag
                activity.pendingDialogResult = flag
                return null
            }

            else -> {
                val option = value as Int
                // Option values outside 1 to 5 do nothing and still return Unit.
                when (option) {
                    1 -> {
                        // The dialog is shown only while the activity is alive, so none is
                        // attached to a finishing or destroyed activity.
                        if (AndroidUtils.isActivityAlive(activity)) {
                            showSetHomeLauncherDialog(
                                activity,
                                { ClockHomeCallback(activity, 3)() }
                            )
                        }
                    }

                    2 -> {
                        val dashIntent = Intent(
                            activity,
                            DashboardActivity::class.java
                        )
                            .putExtra("IS_CHANGE", true)
                            .putExtra("IS_FROM_CLOCK_HOME", true)
                        // The dashboard opens with IS_CHANGE and IS_FROM_CLOCK_HOME both true, and
                        // it goes through the activity's dashboardLauncher, so its result is
                        // delivered to the callback registered there.
                        activity.dashboardLauncher.launch(dashIntent)
                    }

                    3 -> {
                        val langIntent = Intent(activity, LanguageActivity::class.java)
                        activity.languageLauncher.launch(langIntent)
                    }

                    4 -> {
                        val rateDialog = RateDialog()
                        // The dialog is stored on the activity before it is shown, so the activity
                        // holds the instance that is currently open.
                        activity.rateDialog = rateDialog
                        rateDialog.show(activity, ClockHomeCallback(activity, 4))
                    }

                    5 -> {
                        if (AndroidUtils.isActivityAlive(activity)) {
                            openPremiumScreen(
                                activity,
                                "",
                                false,
                                "stng_ad_bnr_rmv",
                                null
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }
}
