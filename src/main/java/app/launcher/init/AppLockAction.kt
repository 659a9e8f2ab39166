/*
 * Handles the answer of the app-lock permission dialog, given to invoke as an Int: it either
 * unchecks the switch or starts one settings screen or permission request. Each request sets
 * ResultUtils.awaitingPermission before launching. The overlay and usage-access screens both go
 * through activity.drawOverlayLauncher, and the notification request through the PermissionManager
 * in viewModel. invoke always returns null.
 */
package app.launcher.init

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.h_2
import app.binding.SwitchCardBinding
import app.common.ResultUtils
import app.helpers.AndroidUtils
import app.media.move.PermissionManager
import com.callanix.lock.app.hider.ui.activity.AppLockActivity

/**
 * Kind 3: the app-lock screen's permission dialog answer. 0 (closed) unchecks the switch when the
 * dialog came from it ([position] -1); 1 asks for overlay access, 2 for usage access, 4 for the
 * notification permission, and 3 for the first of notification, overlay and usage access still
 * missing.
 */
class AppLockAction(
    val position: Int,
    val activity: AppLockActivity,
    val kind: Int
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        if (!AndroidUtils.isActivityAlive(activity)) return null
        // p1 must be an Int, or the cast throws; any other value does nothing.
        when (p1 as Int) {
            0 -> if (position == -1) (activity.binding!! as SwitchCardBinding).toggle.isChecked = false
            1 -> if (!Settings.canDrawOverlays(activity)) requestOverlay()
            2 -> if (!h_2.S(activity)) requestUsage()
            4 -> if (!h_2.F(activity)) requestNotifications()
            3 -> when {
                // Only one request per call: notifications first (API 33+ only), then overlay,
                // then the step taken when h_2.S is false.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !h_2.F(activity) -> requestNotifications()
                !Settings.canDrawOverlays(activity) -> requestOverlay()
                !h_2.S(activity) -> requestUsage()
            }
        }
        return null
    }

    private fun requestOverlay() {
        ResultUtils.awaitingPermission = true
        activity.drawOverlayLauncher.launch(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    private fun requestUsage() {
        ResultUtils.awaitingPermission = true
        activity.drawOverlayLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    private fun requestNotifications() {
        // Below API 33 this does nothing, and the flag is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ResultUtils.awaitingPermission = true
            (activity.viewModel.value as PermissionManager)
                .requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), activity.accessibilityLauncher)
        }
    }
}
