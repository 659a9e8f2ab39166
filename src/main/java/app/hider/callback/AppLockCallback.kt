/*
 * Handles three kinds of result for the app-lock screen, chosen by `kind`, with `p1` cast to the
 * type that kind expects, so passing the wrong type throws ClassCastException. Kind 0 takes a
 * Boolean from a toggle, kind 1 takes an Int choice from a notification-access dialog, and any
 * other kind takes an Int list position and flips that app's lock state. Every branch works on
 * state held by AppLockActivity: lockedApps, installedApps, appAdapter, settingsIntent and
 * usageStatsLauncher. In normal mode the lock list is saved as JSON under APP_LOCK_LIST, then read
 * back to decide whether AppLockService should be started or stopped.
 */
package app.hider.callback

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.launcher.init.AppLockAction
import com.callanix.lock.app.hider.model.ModelAppInfo
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.google.gson.Gson
import app.dialog.DialogHelper
import app.media.move.PermissionManager
import app.dialog.getBooleanPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import app.binding.SwitchCardBinding
import app.task.ActivityTracker
import app.helpers.AndroidUtils

class AppLockCallback(val activity: AppLockActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // True opens the app settings through usageStatsLauncher, so the activity gets the
            // result back. False shows the overlay dialog only when permissions are still missing,
            // passing -1 where the position branch passes a list position.
            0 -> { val value = p1 as Boolean
                if (value) {
                    PermissionManager.openAppSettings(activity, activity.usageStatsLauncher)
                } else if (!activity.hasAllPermissions())
                    DialogHelper.showOverlayPermissionDialog(activity, AppLockAction(-1, activity, 3)) };

            1 -> { val i = p1 as Int
                // The dialog is dismissed for every choice. Choices other than 0 to 3 do nothing
                // more.
                DialogHelper.dismissDialog()
                if (i == 0) {
                    // Choice 0 unchecks the switch, but only while the activity is alive. The
                    // `binding!!` cast would throw if the binding were null.
                    if (AndroidUtils.isActivityAlive(activity)) {
                        with(activity.binding!! as SwitchCardBinding) {
                            toggle.isChecked = false
                        }
                    }
                } else {
                    when(i) {
                        // Opens the notification-policy access screen only when access is not yet
                        // granted.
                        1 -> { if (!activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
                                if (AndroidUtils.isActivityAlive(activity)) {
                                    activity.usageStatsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                                }
                            }
                        }
                        // The secure setting lists the enabled listener components as one string,
                        // or is null when none are enabled. A case-sensitive substring match on
                        // the package name counts as enabled, and anything else opens the listener
                        // settings.
                        2 -> { val enabledListeners = Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners"); if (enabledListeners == null || !enabledListeners.contains(activity.packageName, false)) {
                                if (AndroidUtils.isActivityAlive(activity)) {
                                    activity.usageStatsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                                }
                            }
                        }
                        // Only one settings screen is launched per call. Policy access is asked
                        // for first, and the listener screen opens only once policy access is
                        // already granted.
                        3 -> { if (activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
                                val enabledListeners = Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners"); if (enabledListeners == null || !enabledListeners.contains(activity.packageName, false)) {
                                    if (AndroidUtils.isActivityAlive(activity)) {
                                        activity.usageStatsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                                    }
                                }
                            } else if (AndroidUtils.isActivityAlive(activity)) {
                                activity.usageStatsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                            } };
                    }
                } };

            else -> { val i2 = p1 as Int
                // In hide-app mode the permission check is skipped. Otherwise a missing permission
                // shows the dialog and passes `i2` along instead of toggling.
                if (!activity.hasAllPermissions() && !activity.isFromHideApp) {
                    DialogHelper.showOverlayPermissionDialog(activity, AppLockAction(i2, activity, 3))
                } else {
                    // A null package name leaves the list, the row and the stored prefs unchanged.
                    val packageName = (activity.installedApps[i2] as ModelAppInfo).appInfo?.packageName
                    if (packageName != null) {
                        // Membership in lockedApps decides the toggle. The row's isChecked is set
                        // to match, and only that row is redrawn. If appAdapter is null,
                        // lockedApps still changes but the model is not updated.
                        if (packageName in activity.lockedApps) {
                            activity.lockedApps.remove(packageName)
                            activity.appAdapter?.let { adapter ->
                                (activity.installedApps[i2] as ModelAppInfo).isChecked = false
                                adapter.notifyItemChanged(i2)
                            }
                        } else {
                            activity.lockedApps.add(packageName)
                            activity.appAdapter?.let { adapter ->
                                (activity.installedApps[i2] as ModelAppInfo).isChecked = true
                                adapter.notifyItemChanged(i2)
                            }
                        }
                        // In hide-app mode the change stays in memory. AppLockClickListener later
                        // saves the list under HIDE_APP_LIST instead.
                        if (!activity.isFromHideApp) {
                            // The list is written before it is read back below, so the start/stop
                            // decision sees the change just made.
                            setStringPref("APP_LOCK_LIST", Gson().toJson(activity.lockedApps))

                            // On API 34 and up, a missing FOREGROUND_SERVICE permission is
                            // requested with code 123, and any exception from the request is
                            // ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { if (ContextCompat.checkSelfPermission(activity, Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED)
                                    try { ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.FOREGROUND_SERVICE), 123)
                                    } catch (e: Exception) { } }

                            // ✅ Handle Service Start / Stop only if needed
                            if (!AppLockService.isRunning) {
                                // The list is read back from prefs rather than from lockedApps. An
                                // empty stored string makes Gson return null, which leaves the
                                // list empty.
                                val appLockedAppList = mutableListOf<String>()
                                getStringPref("APP_LOCK_LIST", "")
                                    ?.let { json ->
                                        Gson().fromJson(json, Array<String>::class.java)
                                            ?.let { appLockedAppList.addAll(it) }
                                    }
                                if (appLockedAppList.isNotEmpty()) {
                                    // A non-empty lock list also turns ENABLE_KID_ZONE on if it
                                    // was off.
                                    if (!getBooleanPref("ENABLE_KID_ZONE", false)) {
                                        setBooleanPref("ENABLE_KID_ZONE", true)
                                    }
                                    // The service is started only while ActivityTracker.count is
                                    // above zero.
                                    if (ActivityTracker.count > 0) { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { if (ContextCompat.checkSelfPermission(activity, Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED)
                                                    try { ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.FOREGROUND_SERVICE), 123)
                                                    } catch (e: Exception) { } }
                                        // The intent is created once and kept on the activity, so
                                        // the branch below can stop the same service later.
                                        if (activity.settingsIntent == null) activity.settingsIntent = Intent(activity, AppLockService::class.java)
                                        activity.settingsIntent?.let { ContextCompat.startForegroundService(activity, it) }
                                    }
                                }
                            } else {
                                // When the service is running, it is stopped only if the saved
                                // list is empty and settingsIntent exists. For example, unlocking
                                // the last app saves "[]", which parses to an empty array, so
                                // stopService is called. A failure there is logged rather than
                                // thrown.
                                val appLockedAppList = mutableListOf<String>()
                                getStringPref("APP_LOCK_LIST", "")
                                    ?.let { json ->
                                        Gson().fromJson(json, Array<String>::class.java)
                                            ?.let { appLockedAppList.addAll(it) }
                                    }
                                if (appLockedAppList.isEmpty()) {
                                    activity.settingsIntent?.let { intent ->
                                        val result = runCatching { activity.stopService(intent) }
                                        if (result.exceptionOrNull() != null) { AndroidUtils.logInfoDefault("Error occurred while stopping service") } }
                                }
                            }
                        }
                    }
                } };
        }
    }
}
