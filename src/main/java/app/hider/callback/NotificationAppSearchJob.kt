/*
 * Filters the activity's selected packages by a case-insensitive match of the search text in each
 * app name. It stores the result as activity.apps and hands it to RefreshNotificationListTask on
 * the main thread.
 */
package app.hider.callback

import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun NotificationAppSearchJob(text: String, activity: HideNotificationActivity) {
    val tempList = ArrayList<ModelAppDetails>()
    if (text.isEmpty()) {
        tempList.addAll(activity.selectedPackages)
    } else {
        for (i in activity.selectedPackages) {
            // Entries with a null appName never match, while "cam" matches "Camera".
            if (i.appName?.lowercase(Locale.ROOT)?.contains(text.lowercase(Locale.ROOT)) == true) {
                tempList.add(i)
            }
        }
        // Empty entry kept at the top of the filtered list
        tempList.add(0, ModelAppDetails())
    }
    activity.apps = tempList
    withContext(Dispatchers.Main) {
        RefreshNotificationListTask(activity, tempList).refresh()
    }
}
