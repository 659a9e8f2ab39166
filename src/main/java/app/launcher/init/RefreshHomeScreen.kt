package app.launcher.init

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

/** Reloads the home screen grid from the database; run on the main thread. */
class RefreshHomeScreen(private val activity: LauncherGoogleActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshHomeScreen()
    }
}
