package app.hider.callback

import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import app.binding.ListBinding
import app.hider.adapter.NotificationAdapter
import app.dialog.getBooleanPref

suspend fun HideNotificationUpdateCoroutine(activity: HideNotificationActivity) {
    // Nothing is touched once the activity is no longer alive.
    if (AndroidUtils.isActivityAlive(activity)) {
        if (AndroidUtils.isActivityAlive(activity)) {
            DialogHelper.dismissDialog()
            // Create the adapter on first use, afterwards only refresh it
            if (activity.adapter == null) {
                val apps = activity.apps
                // Type 0 handles the details click, type 1 the toggle.
                val detailsListener = HideNotificationCallback(activity, 0)
                val toggleListener = HideNotificationCallback(activity, 1)
                val adapters = NotificationAdapter().apply {
                    items = apps
                    this.detailsListener = detailsListener
                    this.toggleListener = toggleListener
                    // The pref is read only here, at creation; later refreshes keep this value.
                    enabled = getBooleanPref("IS_HIDE_NOTIFICATION", false)
                }
                activity.adapter = adapters
                // binding must be a ListBinding; the cast throws otherwise.
                with((activity.binding!! as ListBinding)) {
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.adapter = activity.adapter
                }
            } else activity.adapter?.notifyDataSetChanged()
        }
    }
}
