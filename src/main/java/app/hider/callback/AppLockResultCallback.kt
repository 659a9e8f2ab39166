/*
 * Handles the activity results of AppLockActivity according to the resultType given at
 * construction. Type 0 checks the activity's permissions again and shows the overlay-permission
 * dialog if any are still missing. Type 1 checks notification-policy access and the
 * notification-listener setting: when both are granted it turns notification hiding on and syncs
 * the toggle, and otherwise it shows the permission dialog again. Any other type treats the result
 * as a permission map and passes it to the activity's PermissionManager view model.
 */
package app.hider.callback

import android.app.NotificationManager
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import app.binding.SwitchCardBinding
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import app.launcher.init.AppLockAction
import app.media.move.PermissionManager

/**
 * Activity-result callbacks of `AppLockActivity`, chosen by [resultType].
 */
class AppLockResultCallback(
    private val activity: AppLockActivity,
    private val resultType: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (resultType) {
            0 -> {
                if (!activity.hasAllPermissions()) {
                    DialogHelper.showOverlayPermissionDialog(activity, AppLockAction(-1, activity, 3))
                }
            }
            1 -> {
                val context = activity
                // Both the policy-access check and the listener check must pass; if either fails,
                // control falls through to the permission dialog below.
                if (context.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
                    val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                    // The secure setting holds all enabled listener components in one string, so a
                    // substring test on the package name is used; a null setting counts as not
                    // granted.
                    if (listeners != null && listeners.contains(context.packageName, false)) {
                        setBooleanPref("IS_HIDE_NOTIFICATION", true)
                        val switchCardBinding = activity.binding!! as SwitchCardBinding
                        // The toggle is set from the preference that was just written, so it reads
                        // true here.
                        switchCardBinding.toggle.isChecked = getBooleanPref("IS_HIDE_NOTIFICATION", false)
                        return
                    }
                }
                if (AndroidUtils.isActivityAlive(activity)) {
                    DialogHelper.showNotificationPermissionDialog(activity, AppLockCallback(activity, 1))
                }
            }
            else -> {
                // This is an unchecked cast, so a result that is not a Map fails here with a
                // ClassCastException.
                val map = result as Map<String, Boolean>
                val permissionManager = activity.viewModel.value as PermissionManager
                permissionManager.onPermissionsResult(map)
            }
        }
    }
}
