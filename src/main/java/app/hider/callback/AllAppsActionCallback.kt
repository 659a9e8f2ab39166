/*
 * Handles callbacks from the all-apps screen. The constructor's action picks the mode, and
 * invoke's argument carries an Int. Mode 0 turns a notification-permission choice into a launch of
 * the matching system settings page through the activity's settingsLauncher. Mode 1 unhides the
 * hidden app at a list position. Any other mode toggles selection of the app at a position. Every
 * mode reads and changes state held by AllAppsActivity, and the adapter notifications it sends are
 * RecyclerView calls that belong on the main thread.
 */
package app.hider.callback

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import app.binding.RecyclerListBinding
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.util.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllAppsActionCallback(
    private val activity: AllAppsActivity,
    private val action: Int
) : (Any) -> Unit {

    /**
     * The parameter shadows the constructor field. this.action selects the mode, while the bare
     * action is the argument: a choice in mode 0 and a list index otherwise. A non-Int argument
     * throws ClassCastException at the cast.
     */
    override fun invoke(action: Any) {
        when (this.action) {
            0 -> {
                // The dialog is dismissed first, so it goes away whether or not a settings page
                // ends up being launched.
                DialogHelper.dismissDialog()
                val launcher = activity.settingsLauncher
                // 1: notification policy access, 2: notification listener access, 3: policy access first, then listener access
                when (action as Int) {
                    1 -> {
                        // The alive check stops a finishing activity from launching settings.
                        // Nothing opens when policy access is already granted.
                        if (AndroidUtils.isActivityAlive(activity) && !activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
                            launcher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                        }
                    }

                    2 -> {
                        if (AndroidUtils.isActivityAlive(activity)) {
                            // The secure setting lists the enabled notification listeners as one
                            // string. If it contains this package name, listener access counts as
                            // on and no page opens. A null value means no listener is enabled.
                            val flat = Settings.Secure.getString(
                                activity.contentResolver,
                                "enabled_notification_listeners"
                            )
                            if (flat != null && flat.contains(activity.packageName, false)) {
                                return
                            }
                            launcher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                        }
                    }

                    3 -> {
                        // Choice 3 works in sequence. Without policy access it opens only the
                        // policy page. With access, it moves on to the listener check, so a later
                        // tap after granting reaches the listener page.
                        if (activity.getSystemService(NotificationManager::class.java).isNotificationPolicyAccessGranted) {
                            val flat = Settings.Secure.getString(
                                activity.contentResolver,
                                "enabled_notification_listeners"
                            )
                            if (flat != null && flat.contains(activity.packageName, false)) {
                                return
                            }
                            if (AndroidUtils.isActivityAlive(activity)) {
                                launcher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                            }
                        } else if (AndroidUtils.isActivityAlive(activity)) {
                            launcher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                        }
                    }
                }
            }

            1 -> {
                // Out-of-range positions are ignored. For example, position 3 with a 3-item list
                // returns here.
                if ((action as Int) < 0 || action >= activity.hiddenAppList.size) {
                    return
                }
                // isReady works as a busy flag. While it is true, further taps are dropped, so
                // removals do not overlap.
                if (activity.hiddenAppsAdapter == null || activity.isReady) {
                    return
                }
                activity.isReady = true
                val packageName =
                    (activity.hiddenAppList[action] as ModelAppDetails).packageName
                if (packageName == null || packageName.length == 0) {
                    return
                }
                Constant.isPasswordSet = true
                activity.shouldReturnResult = true
                // HiddenAppRemover runs on the IO dispatcher while the list and adapter are
                // updated right away on the calling thread, so the row disappears without waiting
                // for the removal.
                CoroutineScope(Dispatchers.IO).launch {
                    HiddenAppRemover(packageName).remove()
                }
                // The item is removed from the list before notifyItemRemoved, which keeps the
                // adapter's count in step with its data.
                activity.hiddenAppList.removeAt(action)
                activity.hiddenAppsAdapter!!.notifyItemRemoved(action)
                // The empty state shows once the last hidden app is gone. Then an ActivityRunnable
                // in mode 1 is posted to the binding's root view, so it runs on a later pass of
                // the main looper.
                if (activity.hiddenAppList.isEmpty()) {
                    AllAppsActivity.showEmptyState(activity)
                }
                (activity.binding as RecyclerListBinding).root.post(
                    ActivityRunnable(
                        activity, 1
                    )
                )
            }

            else -> {
                // Ignored when the position is past the end of appList or the adapter is not set
                // up yet.
                if (action as Int >= activity.appList.size || activity.appsAdapter == null) {
                    return
                }
                val packageName =
                    (activity.appList[action] as ModelAppDetails).packageName ?: ""
                // Toggle the app's selection
                if (!activity.selectedApps.remove(packageName)) {
                    activity.selectedApps.add(packageName)
                }
                (activity.appList[action] as ModelAppDetails).let { it.isChecked = !it.isChecked }
                activity.appsAdapter!!.notifyItemChanged(action)
            }
        }
    }
}
