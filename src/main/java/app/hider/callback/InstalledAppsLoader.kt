/*
 * Builds the list of launchable apps for AppLockActivity, marks the ones saved as locked or
 * hidden, sorts them, and hands the lists to AppListLoadCoroutine on the main thread. The queries
 * and preference reads run on the caller's dispatcher, and only the final hand-off switches to
 * Dispatchers.Main.
 */
package app.hider.callback

import android.content.Intent
import android.content.pm.PackageManager
import app.sort.ComparatorFactory
import com.callanix.lock.app.hider.model.ModelAppInfo
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InstalledAppsLoader(private val activity: AppLockActivity) {
    suspend fun load() {
        val launcherActivities = activity.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN, null)
                .addCategory(Intent.CATEGORY_LAUNCHER), 0,
        )
        val loadedAppItems = ArrayList<ModelAppInfo>()
        val savedLocked = ArrayList<String>()
        val filteredItems = ArrayList<String>()

        // The hidden list is read only in hide mode; in lock mode filteredItems stays empty.
        if (activity.isFromHideApp) {
            val hidden = app.dialog.getStringPref("HIDE_APP_LIST", null)
            if (hidden != null) {
                // The preference holds a JSON string array. Each name is kept only if
                // getPackageInfo finds it, so packages uninstalled since they were saved drop out.
                Gson().fromJson(hidden, arrayOf<String>().javaClass)?.forEach {
                    try {
                        activity.packageManager.getPackageInfo(it, 0)
                        filteredItems.add(it)
                    } catch (e: PackageManager.NameNotFoundException) {
                        // package is no longer installed, skip it
                    }
                }
            }
        }

        // In hide mode this reads HIDE_APP_LIST again, so savedLocked and filteredItems end up
        // with the same names.
        val key = if (activity.isFromHideApp) "HIDE_APP_LIST" else "APP_LOCK_LIST"
        val locked = app.dialog.getStringPref(key, null)
        if (locked != null) {
            Gson().fromJson(locked, arrayOf<String>().javaClass)?.forEach {
                try {
                    activity.packageManager.getPackageInfo(it, 0)
                    savedLocked.add(it)
                } catch (e: PackageManager.NameNotFoundException) {
                    // package is no longer installed, skip it
                }
            }
        }

        for (resolveInfo in launcherActivities) {
            // The app's own launcher entry is left out, so it can never be locked or hidden from
            // this list.
            if (resolveInfo.activityInfo.packageName == activity.packageName) continue
            val appInfo = ModelAppInfo(
                activity.packageManager.getApplicationInfo(
                    resolveInfo.activityInfo.packageName, 0,
                ),
            )
            appInfo.isChecked = savedLocked.contains(appInfo.appInfo?.packageName)
            // A package with several launcher activities shows up once per activity. This check
            // drops repeats only if ModelAppInfo's equality treats them as equal.
            if (!loadedAppItems.contains(appInfo)) {
                loadedAppItems.add(appInfo)
            }
        }
        // Sorting is skipped for zero or one item, since there is nothing to order.
        if (loadedAppItems.size > 1) loadedAppItems.sortWith(ComparatorFactory(activity, 2))

        withContext(Dispatchers.Main) {
            AppListLoadCoroutine(activity, loadedAppItems, savedLocked, filteredItems).run()
        }
    }
}
