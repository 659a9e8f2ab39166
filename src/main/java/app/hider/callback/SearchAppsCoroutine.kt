/*
 * Filters the activity's tempAppList by a case-insensitive substring match on appName and stores
 * the result as appList. It then redraws through UpdateAppListCoroutine on the main dispatcher.
 * Empty text copies the whole list, and apps with a null appName never match non-empty text.
 */
package app.hider.callback

import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchAppsCoroutine(val text:String,val activity: AllAppsActivity) {
    suspend fun run() {
        val filteredList: ArrayList<ModelAppDetails> = ArrayList()
        if (text.isEmpty()) {
            filteredList.addAll(activity.tempAppList)
        } else {
            for (s in activity.tempAppList){
                s.appName?.let {
                    if (it.lowercase(Locale.ROOT).contains(
                            text.lowercase(Locale.ROOT),
                            false
                        )) filteredList.add(s)
                }
            }
        }
        activity.appList = filteredList
        withContext(Dispatchers.Main) {
            val task = UpdateAppListCoroutine(activity,filteredList)
            task.run()
        }
    }
}
