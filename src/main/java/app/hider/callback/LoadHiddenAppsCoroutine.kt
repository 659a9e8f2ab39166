/*
 * Builds the app list shown by HideNotificationActivity. It queries every launcher activity and
 * turns each distinct package other than this app into a ModelAppDetails with an icon, a label and
 * a checked flag taken from the hide list. It then sorts the list and puts an empty entry in
 * front. The hide list comes from the saved notification list, or from the hidden-app list when
 * that one is empty and the user has not chosen manually. The PackageManager work runs on the
 * caller's dispatcher; only the final HideNotificationUpdateCoroutine call is switched to the main
 * thread.
 */
package app.hider.callback

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.dialog.getBooleanPref
import app.dialog.getStringPref
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.util.SortComparator
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the launcher apps for `HideNotificationActivity` and marks those whose notifications are hidden.
 */
suspend fun loadHiddenApps(activity: HideNotificationActivity) {
    val pm = activity.packageManager
    val mainIntent = Intent("android.intent.action.MAIN", null)
    mainIntent.addCategory("android.intent.category.LAUNCHER")
    // There is one ResolveInfo per launcher activity, so a package with several launcher
    // activities appears several times; appList filters out the repeats.
    val activities = pm.queryIntentActivities(mainIntent, 0)
    val hidePackageList = ArrayList<String>()
    val appList = ArrayList<String>()

    val savedList = getStringPref("HIDE_NOTIFICATION_APP_LIST", null as String?)
    if (savedList != null) {
        // Saved lists are JSON string arrays, for example ["a.b","c.d"], read into an
        // Array<String>.
        val items = Gson().fromJson(savedList, Array<String>::class.java)
        items.forEach { hidePackageList.add(it) }
    }

    // Without a saved notification list, and unless the user chose manually, start from the hidden-app list
    if (hidePackageList.isEmpty() && !getBooleanPref("IS_HIDE_NOTIFICATION_BY_USER_MANUALLY", false)) {
        val legacyList = getStringPref("HIDE_APP_LIST", null as String?)
        if (legacyList != null) {
            val items = Gson().fromJson(legacyList, Array<String>::class.java)
            // Empty entries in the hidden-app list are skipped.
            items.forEach { pattern ->
                if (pattern.length > 0) hidePackageList.add(pattern)
            }
        }
    }

    for (ri in activities) {
        val activityInfo = ri.activityInfo
        val packageName = activityInfo.packageName ?: ""
        // Skips this app itself and any package already seen through another launcher activity.
        if (packageName != activity.packageName && !appList.contains(packageName)) {
            appList.add(packageName)
            // This lookup is outside any try, so a package that is gone by now throws
            // NameNotFoundException out of the function.
            val modelAppDetails = ModelAppDetails(pm.getApplicationInfo(packageName, 0))
            // Icon and label of the app; null where they cannot be read
            val meta: Pair<Drawable?, String?> = if (packageName.length == 0) {
                Pair(null, null)
            } else {
                var appInfo: ApplicationInfo? = null
                try {
                    appInfo = pm.getApplicationInfo(packageName, 0)
                } catch (_: Exception) {}
                if (appInfo != null) {
                    var drawable: Drawable? = null
                    try {
                        drawable = pm.getApplicationIcon(appInfo)
                    } catch (_: PackageManager.NameNotFoundException) {}
                    var label: String? = null
                    try {
                        label = pm.getApplicationLabel(appInfo).toString()
                    } catch (_: PackageManager.NameNotFoundException) {}
                    Pair(drawable, label)
                } else {
                    Pair(null, null)
                }
            }
            modelAppDetails.drawable = meta.first
            modelAppDetails.appName = meta.second
            modelAppDetails.packageName = packageName
            modelAppDetails.isChecked = hidePackageList.contains(packageName)
            // selectedPackages keeps its entries across calls, and contains relies on
            // ModelAppDetails equality to avoid adding an entry twice.
            if (!activity.selectedPackages.contains(modelAppDetails)) {
                activity.selectedPackages.add(modelAppDetails)
            }
        }
    }

    if (activity.selectedPackages.size > 1) {
        // Lists of size 0 or 1 are left unsorted.
        activity.selectedPackages.sortWith(SortComparator(6))
    }
    // The blank ModelAppDetails is inserted after sorting, so it stays at index 0.
    activity.selectedPackages.add(0, ModelAppDetails())
    // apps and selectedPackages now refer to the same list object.
    activity.apps = activity.selectedPackages
    if (appList.isNotEmpty()) {
        appList.clear()
    }

    withContext(Dispatchers.Main) {
        HideNotificationUpdateCoroutine(activity)
    }
}
