package app.hider.callback

import app.dialog.getBooleanPref
import app.dialog.getStringPref
import app.dialog.removePref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HideAppsSaveJob(activity: AllAppsActivity, temp: Boolean, getOptionMenu: Boolean) {
    if (getBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", true)) setBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", false)
    val previousData = ArrayList<String>()
    // Read before the save below, so the comparison sees the previously saved list.
    val jsonDataString = getStringPref("HIDE_APP_LIST", null)
    if (jsonDataString != null) {
        val arrayPackage = Gson().fromJson(jsonDataString, Array<String>::class.java)
        if (arrayPackage != null) {
            for (item in arrayPackage) {
                previousData.add(item)
            }
        }
    }

    // The selection changed if the saved list and the current one differ in either direction
    val isDataUpdated = !previousData.containsAll(activity.selectedApps) || !activity.selectedApps.containsAll(previousData)
    // The notification list follows the app selection until the user has edited it manually.
    if (!getBooleanPref("IS_HIDE_NOTIFICATION_BY_USER_MANUALLY", false)) {
        setStringPref("HIDE_NOTIFICATION_APP_LIST", Gson().toJson(activity.selectedApps))
    }
    // A temp save leaves HIDE_APP_LIST as it is and flags the temp list for combining later.
    if (temp) {
        setStringPref("TEMP_HIDE_APP_LIST", Gson().toJson(activity.selectedApps))
        setBooleanPref("HAVE_TO_COMBINE_ORIGINAL_WITH_TEMP", true)
    } else {
        setStringPref("HIDE_APP_LIST", Gson().toJson(activity.selectedApps))
    }
    withContext(Dispatchers.Main, AllAppsResultTask(activity, getOptionMenu, isDataUpdated, null) as suspend CoroutineScope.() -> Unit)
}

/**
 * Run where a launcher of this app starts as home: the apps saved as the temp list while this app
 * wasn't home join HIDE_APP_LIST, and the flag and the temp list end.
 */
fun combineTempHiddenApps() {
    if (!getBooleanPref("HAVE_TO_COMBINE_ORIGINAL_WITH_TEMP", false)) return
    val apps = LinkedHashSet<String>()
    for (key in listOf("HIDE_APP_LIST", "TEMP_HIDE_APP_LIST")) {
        getStringPref(key, null)?.let { Gson().fromJson(it, Array<String>::class.java)?.let(apps::addAll) }
    }
    setStringPref("HIDE_APP_LIST", Gson().toJson(apps))
    removePref("HAVE_TO_COMBINE_ORIGINAL_WITH_TEMP")
    removePref("TEMP_HIDE_APP_LIST")
}
