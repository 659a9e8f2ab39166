package app.launcher.init

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.receivers.AppUpdateReceiver
import com.callanix.lock.app.hider.util.Constant

/**
 * Ignores activity results and refreshes the launcher once an app was updated.
 */
class AppUpdateListener(
    private val activity: LauncherGoogleActivity,
) : ActivityResultCallback<ActivityResult>, AppUpdateReceiver.AppUpdateCallback {

    override fun onActivityResult(result: ActivityResult) {
        // The result is not used.
    }

    override fun onAppUpdated() {
        // The flag is set before the refresh, so onResume already sees it. onResume is called
        // directly, not through the lifecycle.
        Constant.isPasswordSet = true
        activity.onResume()
    }
}
