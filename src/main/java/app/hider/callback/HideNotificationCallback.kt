/*
 * Handles events from the hidden-notification app list. Kind 0 toggles the app at the given
 * position, and any other kind refreshes every item; both act only while the activity is alive and
 * its adapter exists.
 */
package app.hider.callback

import com.callanix.lock.app.hider.databinding.ActivityHideNotificationBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity

class HideNotificationCallback(
    val activity: HideNotificationActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(index: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an Int position, and positions at or past the end of apps
                // are ignored.
                val position = index as Int
                if (activity.apps.size > position) {
                    val adapter = activity.adapter
                    if (adapter != null && AndroidUtils.isActivityAlive(activity)) {
                        val binding = activity.binding as ActivityHideNotificationBinding
                        // RecyclerView throws if its adapter is changed while it is computing a
                        // layout, so in that case the change is posted to run after the current
                        // layout pass.
                        if (!binding.rvAppNotification.isComputingLayout) {
                            HideNotificationActivity.toggleApp(activity, position, adapter)
                        } else {
                            binding.rvAppNotification.post(DispatchTask(activity, position, adapter, 0))
                        }
                    }
                }
            }

            else -> {
                val adapter = activity.adapter
                if (adapter != null && AndroidUtils.isActivityAlive(activity)) {
                    val binding = activity.binding as ActivityHideNotificationBinding
                    if (!binding.rvAppNotification.isComputingLayout) {
                        HideNotificationActivity.refreshItems(activity, adapter)
                    } else {
                        binding.rvAppNotification.post { HideNotificationActivity.refreshItems(activity, adapter) }
                    }
                }
            }
        }
    }
}
