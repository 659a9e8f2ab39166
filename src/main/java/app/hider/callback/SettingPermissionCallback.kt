/*
 * Acts on the settings screen's permission switch and on the choice made in its permission dialog,
 * sending the user to the matching system page or permission request. Type 0 receives a Boolean
 * from the switch; other types receive an Int dialog choice. A type-0 instance opens that dialog
 * with a new type-1 instance as its callback. In the dialog branch, each request is made only
 * while the activity is alive and sets ResultUtils.awaitingPermission to true first.
 */
package app.hider.callback

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS
import android.support.v4.media.session.h_2
import android.widget.Switch
import app.binding.CardBinding
import app.common.ResultUtils
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.media.move.PermissionManager
import com.callanix.lock.app.hider.ui.activity.SettingActivity

/**
 * data must be a Boolean when type is 0 and an Int otherwise; any other value makes the cast
 * throw.
 */
class SettingPermissionCallback(val activity: SettingActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0// open the app settings, or show the overlay permission dialog
             -> {
                // true opens the app settings through settingsLauncher; false lets the activity
                // sync the switch, and the overlay dialog appears only when
                // syncPermissionSwitch(false) returns false.
                if (data as Boolean)
                    PermissionManager.openAppSettings(
                        activity,
                        activity.settingsLauncher
                    )
                else {
                    if (!activity.syncPermissionSwitch(false)) {
                        DialogHelper.showOverlayPermissionDialog(
                            activity,
                            SettingPermissionCallback(
                                activity,
                                1
                            )
                        )
                    }
                }
            }

            else// permission dialog result
             -> {
                when (data as Int) {
                    1 -> { // overlay permission
                        // Launches only while the app cannot draw overlays; the package: URI built
                        // from packageName points the overlay settings page at this app.
                        if (!Settings.canDrawOverlays(activity) && AndroidUtils.isActivityAlive(
                                activity
                            )
                        ) {
                            ResultUtils.awaitingPermission = true
                            activity.settingsLauncher.launch(
                                Intent(
                                    ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + activity.packageName)
                                )
                            )
                        }
                    }

                    2 -> { // Usage access permission
                        // Opens usage-access settings only when h_2.S(activity) returns false.
                        if (!h_2.S(activity) && AndroidUtils.isActivityAlive(
                                activity
                            )
                        ) {
                            ResultUtils.awaitingPermission = true
                            activity.settingsLauncher.launch(Intent(ACTION_USAGE_ACCESS_SETTINGS))
                        }
                    }

                    3 -> { // notification, then overlay, then usage access permission
                        // Choice 3 makes at most one request per call, in this order:
                        // notifications on Android 13 and later when h_2.F returns false,
                        // otherwise overlay, otherwise usage access; the later ones are not
                        // requested in the same call.
                        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU && !h_2.F(activity) && AndroidUtils.isActivityAlive(
                                activity
                            )
                        ) {
                            ResultUtils.awaitingPermission = true
                            // The notification request goes through lazyOverlayHelper with
                            // passwordLauncher instead of settingsLauncher, so its outcome comes
                            // back on that launcher.
                            activity.lazyOverlayHelper.value.requestPermissions(
                                arrayOf(POST_NOTIFICATIONS),
                                activity.passwordLauncher
                            )
                        } else if (!Settings.canDrawOverlays(activity) && AndroidUtils.isActivityAlive(
                                activity
                            )
                        ) {
                            ResultUtils.awaitingPermission = true
                            activity.settingsLauncher.launch(
                                Intent(
                                    ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + activity.packageName)
                                )
                            )
                        } else if (!h_2.S(activity) && AndroidUtils.isActivityAlive(
                                activity
                            )
                        ) {
                            ResultUtils.awaitingPermission = true
                            activity.settingsLauncher.launch(Intent(ACTION_USAGE_ACCESS_SETTINGS))
                        }
                    }

                    4 -> { // Notification permission
                        if (!h_2.F(activity) && AndroidUtils.isActivityAlive(activity)) {
                            // Below Android 13 this branch only sets awaitingPermission and
                            // requests nothing.
                            ResultUtils.awaitingPermission = true
                            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                activity.lazyOverlayHelper.value.requestPermissions(
                                    arrayOf(POST_NOTIFICATIONS),
                                    activity.passwordLauncher
                                )
                        }
                    }

                    // Choice 0 turns the switch, held as actionView.quaternary in the CardBinding,
                    // back off.
                    0 -> { // uncheck the switch
                        if (AndroidUtils.isActivityAlive(activity)) {
                            ((activity.binding!! as CardBinding).actionView.quaternary as Switch).setChecked(false)
                        }
                    }
                }
            }
        }
    }
}
