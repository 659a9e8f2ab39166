/*
 * Switches AllAppsActivity between its empty-state layout and the app list, depending on whether
 * list is empty, once the activity is confirmed alive.
 */
package app.hider.callback

import app.binding.RecyclerListBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity

class UpdateAppListCoroutine(val activity: AllAppsActivity, val list: ArrayList<ModelAppDetails>) {
    suspend fun run() {
        if (AndroidUtils.isActivityAlive(activity)) {
            if (list.isEmpty()) {
                AndroidUtils.visible((activity.binding!! as RecyclerListBinding).tertiaryLayout)
                AndroidUtils.setGone((activity.binding!! as RecyclerListBinding).recyclerView)
            } else {

                AndroidUtils.setGone((activity.binding!! as RecyclerListBinding).tertiaryLayout)
                AndroidUtils.visible((activity.binding!! as RecyclerListBinding).recyclerView)

                // When the screen was opened from the unhide option, the adapter is left
                // untouched; otherwise list replaces its items and the whole list is redrawn.
                if (!activity.isFromUnhideOption) {
                    activity.appsAdapter?.apply {
                        items = list
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
