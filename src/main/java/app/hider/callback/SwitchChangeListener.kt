/*
 * Reacts to switch toggles for several screens, chosen by mode: notification hiding on the lock
 * screen, intruder capture, the install-watch setting, the notification list adapter, and any
 * other mode forwarding to a chip. Each branch casts target to its own type, so mode and target
 * must match or the cast throws. In modes 0 to 2, a preference is written only once the needed
 * permission is present; otherwise a permission dialog or request is shown instead.
 */
package app.hider.callback

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.dialog.removePref
import app.dialog.setBooleanPref
import app.dialog.DialogHelper.showNotificationPermissionDialog
import app.dialog.DialogHelper.showOverlayPermissionDialog
import app.helpers.AndroidUtils
import app.hider.adapter.NotificationAdapter
import com.callanix.lock.app.hider.base.MyApplication
import com.callanix.lock.app.hider.databinding.ActivityIntruderBinding
import com.callanix.lock.app.hider.receiver.AppInstallReceiver
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import com.callanix.lock.app.hider.ui.activity.SettingActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.k

class SwitchChangeListener(
    val target: Any,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val activity = target as AppLockActivity
                if (isChecked) {
                    // The preference is set only when this package is among the enabled
                    // notification listeners and notification policy access is granted.
                    val flat =
                        Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners")
                    // The enabled-listener setting is searched as plain text for this package
                    // name, case-sensitively, and notification policy access must also be granted.
                    if (flat != null && flat.contains(activity.packageName, false) && activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted
                    ) {
                        setBooleanPref("IS_HIDE_NOTIFICATION", true)
                    } else if (AndroidUtils.isActivityAlive(activity)) {
                        // Listener access or policy permission missing: ask for it first
                        showNotificationPermissionDialog(
                            activity,
                            AppLockCallback(
                                activity, 1
                            )
                        )
                    }
                } else {
                    val flat =
                        Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners")
                    // Turning the switch off is saved only while access is still granted; without
                    // access, the stored value stays as it was.
                    if (flat != null && flat.contains(activity.packageName, false) && activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted
                    ) {
                        setBooleanPref("IS_HIDE_NOTIFICATION", false)
                    }
                }
            }

            1 -> {
                val activity = target as IntruderActivity
                // Once a camera request has been launched, loaded becomes true and later toggles
                // are ignored here.
                if (!activity.loaded) {
                    // A result of 0 equals PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.CAMERA"
                        ) == 0
                    ) {
                        val binding = activity.binding!! as ActivityIntruderBinding

                        // The switch is set to the state the user chose. Disabling removes the key
                        // rather than storing false.
                        binding.idSwitch.isChecked = isChecked
                        if (isChecked) setBooleanPref("ENABLE_INTRUDER", true)
                        else removePref("ENABLE_INTRUDER")
                    } else {
                        activity.settingsResultLauncher
                            .launch(arrayOf(Manifest.permission.CAMERA))
                        activity.loaded = true
                    }
                }
            }

            2 -> {
                val activity = target as SettingActivity
                if (isChecked) {
                    // Both the overlay permission and the second check must pass before anything
                    // is saved; otherwise the overlay dialog is shown and nothing is stored.
                    if (Settings.canDrawOverlays(activity)
                        && android.support.v4.media.session.h_2.S(activity)
                    ) {
                        setBooleanPref("IS_HIDE_APK_ASK", true)
                        val application = MyApplication.instance!!
                        // The receiver is kept on the application instance, so repeated enables
                        // register it only once. The instance!! throws if the application instance
                        // is unset.
                        if (application.installReceiver == null) {
                            val receiver = AppInstallReceiver()
                            application.installReceiver = receiver
                            AppInstallReceiver.register(application, receiver)
                        }
                    } else {
                        showOverlayPermissionDialog(
                            activity,
                            SettingPermissionCallback(
                                activity,
                                1
                            )
                        )
                    }
                } else {
                    if (Settings.canDrawOverlays(activity)
                        && android.support.v4.media.session.h_2.S(activity)
                    ) {
                        // Turning the switch off saves false and unregisters only under the same
                        // two checks. The field is then nulled, so a later enable registers a
                        // fresh receiver.
                        setBooleanPref("IS_HIDE_APK_ASK", false)
                        val application = MyApplication.instance!!
                        val installReceiver = application.installReceiver
                        if (installReceiver != null) {
                            AppInstallReceiver.unregister(application, installReceiver)
                            application.installReceiver = null
                        }
                    }
                }
            }

            3 -> {
                val adapter = target as NotificationAdapter
                // There is no permission check in this mode: the preference, the adapter flag and
                // the optional toggle callback all take the new state directly.
                setBooleanPref("IS_HIDE_NOTIFICATION", isChecked)
                adapter.enabled = isChecked
                adapter.toggleListener?.invoke(isChecked)
            }

            else -> {
                val chip = target as Chip
                // Any other mode passes the same arguments on unchanged, and the safe call skips
                // forwarding when that field is null.
                chip.k?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }

}
