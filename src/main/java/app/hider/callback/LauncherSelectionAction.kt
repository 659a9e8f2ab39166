/*
 * Switches which home activity is enabled. Mode 0 selects HomeActivity and any other mode selects
 * LauncherGoogleActivity. Each records the choice in SELECTED_LAUNCHER_NAME, flips the two
 * components and opens the home settings.
 */
package app.hider.callback

import android.content.ComponentName
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity

internal class LauncherSelectionAction(
    private val activity: LauncherSelectionActivity,
    private val mode: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                val a = activity
                app.dialog.setStringPref("SELECTED_LAUNCHER_NAME", "default_launcher")
                // In PackageManager terms, state 1 is enabled and flag 1 is DONT_KILL_APP. The
                // chosen activity is enabled before the other one is disabled, so at no point are
                // both disabled.
                a.packageManager.setComponentEnabledSetting(
                    ComponentName(a, "com.callanix.lock.app.hider.launcher.activity.HomeActivity"),
                    1, 1,
                )
                // State 2 is disabled, which hides the launcher that is not chosen.
                a.packageManager.setComponentEnabledSetting(
                    ComponentName(a, "com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity"),
                    2, 1,
                )
                a.openHomeSettings()
            }
            else -> {
                val a = activity

                // This string must match what LauncherSelectionClickListener compares against when
                // it checks for an existing choice.
                app.dialog.setStringPref("SELECTED_LAUNCHER_NAME", "launcher_like_google")
                a.packageManager.setComponentEnabledSetting(
                    ComponentName(a, "com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity"),
                    1, 1,
                )
                a.packageManager.setComponentEnabledSetting(
                    ComponentName(a, "com.callanix.lock.app.hider.launcher.activity.HomeActivity"),
                    2, 1,
                )
                a.openHomeSettings()
            }
        }
    }
}
