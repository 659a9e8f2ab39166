package app.hider.callback

import app.binding.ListBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity

/**
 * When [activity] is still usable, shows the empty state or the list depending on [list]
 * and hands [list] to the activity's adapter.
 */
class RefreshNotificationListTask(
    val activity: HideNotificationActivity,
    val list: ArrayList<ModelAppDetails>,
) {
    suspend fun refresh() {
        // Returns without touching any view once the activity is no longer alive.
        if (!AndroidUtils.isAlive(activity)) return
        if (list.isEmpty()) {
            AndroidUtils.show((activity.binding as ListBinding).secondaryLayout)
            AndroidUtils.hide((activity.binding as ListBinding).recyclerView)
        } else {
            AndroidUtils.hide((activity.binding as ListBinding).secondaryLayout)
            AndroidUtils.show((activity.binding as ListBinding).recyclerView)
            // items now refers to list itself, not a copy. With no adapter, only the views switch
            // and no data is set.
            activity.adapter?.apply {
                items = list
                notifyDataSetChanged()
            }
        }
    }
}
