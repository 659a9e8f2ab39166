/*
 * Shows the hide-notification app list. It closes the open dialog, then on the first call builds a
 * NotificationAdapter over activity.apps and attaches it to the RecyclerView. On later calls it
 * only asks the existing adapter to redraw. Nothing happens once the activity is no longer alive.
 */
package app.hider.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.databinding.ActivityHideNotificationBinding
import app.hider.adapter.NotificationAdapter
import app.dialog.getBooleanPref

suspend fun HideNotificationUpdateCoroutine(activity: HideNotificationActivity) {
    if (AndroidUtils.isActivityAlive(activity)) {
        if (AndroidUtils.isActivityAlive(activity)) {
            DialogHelper.dismissDialog()
            // Create the adapter on first use, afterwards only refresh it
            if (activity.adapter == null) {
                val apps = activity.apps
                // Two instances of the same callback class, told apart by their second argument,
                // serve as the item-click and hide-toggle handlers.
                val detailsListener = HideNotificationCallback(activity, 0)
                val toggleListener = HideNotificationCallback(activity, 1)
                val adapters = NotificationAdapter().apply {
                    listApps = apps
                    onItemClick = detailsListener
                    isHideNotification = toggleListener
                    // The preference is read only here, so later refreshes keep the value read
                    // when the adapter was created.
                    isHide = getBooleanPref("IS_HIDE_NOTIFICATION", false)
                }
                activity.adapter = adapters
                with((activity.binding!! as ActivityHideNotificationBinding)) {
                    rvAppNotification.layoutManager = LinearLayoutManager(activity)
                    rvAppNotification.setHasFixedSize(true)
                    rvAppNotification.adapter = activity.adapter
                }
            } else activity.adapter?.notifyDataSetChanged()
        }
    }
}
