/*
 * Builds the app list for AllAppsActivity in one of two modes, chosen by isFromUnhideOption. In
 * unhide mode it turns the package names saved under HIDE_APP_LIST into models for the apps still
 * installed and adds them to activity.hiddenAppList. Otherwise it lists every launcher app except
 * this one into activity.tempAppList and ticks the ones already saved as hidden. Each mode sorts
 * its list and then hands off to a task that runs on the main dispatcher to redraw the screen.
 */
package app.hider.callback

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.dialog.getStringPref
import com.callanix.lock.app.util.SortComparator as AppComparator
import com.callanix.lock.app.hider.model.ModelAppDetails
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the last step switches to Dispatchers.Main, so the PackageManager work runs on the caller's
 * dispatcher. The activity's lists are not cleared here: entries already present stay, and the
 * contains checks keep an equal model from being added twice.
 */
suspend fun loadAppList(activity: AllAppsActivity) {
    if (activity.isFromUnhideOption) {
        val hiddenAppList: MutableList<String> = ArrayList()
        // The pref holds a JSON array of package names, and empty entries are dropped, so
        // ["com.a", "", "com.b"] gives two names. With no saved value the list stays empty, and
        // the screen is refreshed with whatever hiddenAppList already holds.
        val savedList = getStringPref("HIDE_APP_LIST", null)
        if (savedList != null) {
            val parsedApps = Gson().fromJson(savedList, Array<String>::class.java)
            for (packageName in parsedApps) {
                if (packageName.isNotEmpty()) {
                    hiddenAppList.add(packageName)
                }
            }
        }

        val pm = activity.packageManager
        for (packageName in hiddenAppList) {
            val model = ModelAppDetails()
            var installed = false
            // An app counts as installed only if its info resolves and its APK path exists on
            // disk. Any exception leaves installed false, and the name is skipped without a model.
            try {
                installed = File(pm.getApplicationInfo(packageName, 0).sourceDir).exists()
            } catch (e: Exception) {
            }
            if (installed) {
                // Icon and label of the app; both stay null when the lookup fails
                val iconAndLabel: Pair<Drawable?, String?>
                // Saved names were filtered for emptiness above, so the lookup branch is the one
                // taken here. Icon and label failures are caught separately, so a model can get an
                // icon but no label.
                if (packageName.isEmpty()) {
                    iconAndLabel = Pair(null, null)
                } else {
                    var info: ApplicationInfo? = null
                    try {
                        info = pm.getApplicationInfo(packageName, 0)
                    } catch (e: Exception) {
                    }
                    if (info != null) {
                        var drawable: Drawable? = null
                        try {
                            drawable = pm.getApplicationIcon(info)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        var label: String? = null
                        try {
                            label = pm.getApplicationLabel(info).toString()
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        iconAndLabel = Pair(drawable, label)
                    } else {
                        iconAndLabel = Pair(null, null)
                    }
                }
                model.drawable = iconAndLabel.first
                model.appName = iconAndLabel.second
                model.packageName = packageName
                if (!activity.hiddenAppList.contains(model)) {
                    activity.hiddenAppList.add(model)
                }
            }
        }

        // Sorting is skipped for zero or one entry, where the order cannot change.
        if (activity.hiddenAppList.size > 1) {
            activity.hiddenAppList.sortWith(AppComparator(1))
        }

        // The refresh task runs as the withContext block on the main dispatcher, so this function
        // returns only after that UI work finishes.
        withContext(Dispatchers.Main, AllAppsRefreshTask(activity, null) as suspend CoroutineScope.() -> Any?)
    } else {
        val pm = activity.packageManager
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        // Only launcher activities are queried, so apps with no launcher entry never appear, and a
        // package with several launcher activities shows up several times in the result.
        val resolveInfoList = pm.queryIntentActivities(intent, 0)
        val allAppsList: MutableList<String> = ArrayList()
        val hiddenAppList = ArrayList<Any>()
        val savedList = getStringPref("HIDE_APP_LIST", null)
        if (savedList != null) {
            val parsedApps = Gson().fromJson(savedList, Array<String>::class.java)
            for (packageName in parsedApps) {
                if (packageName.isNotEmpty()) {
                    hiddenAppList.add(packageName)
                }
            }
        }
        // selectedApps starts as the saved hidden names, held as strings, so the screen opens with
        // the saved choices selected.
        activity.selectedApps = hiddenAppList

        for (resolveInfo in resolveInfoList) {
            val packageName = resolveInfo.activityInfo.packageName ?: ""
            // allAppsList records each package already handled, so the second and later launcher
            // activities of a package are skipped; the loader's own package is always left out.
            if (!packageName.equals(activity.packageName) && !allAppsList.contains(packageName)) {
                var applicationInfo: ApplicationInfo? = null
                try {
                    applicationInfo = pm.getApplicationInfo(packageName, 0)
                } catch (e: Exception) {
                }
                if (applicationInfo != null) {
                    allAppsList.add(packageName)
                    val model = ModelAppDetails(applicationInfo)
                    // Icon and label of the app; both stay null when the lookup fails
                    val iconAndLabel: Pair<Drawable?, String?>
                    if (packageName.isEmpty()) {
                        iconAndLabel = Pair(null, null)
                    } else {
                        var info: ApplicationInfo? = null
                        try {
                            info = pm.getApplicationInfo(packageName, 0)
                        } catch (e: Exception) {
                        }
                        if (info != null) {
                            var drawable: Drawable? = null
                            try {
                                drawable = pm.getApplicationIcon(info)
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            var label: String? = null
                            try {
                                label = pm.getApplicationLabel(info).toString()
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            iconAndLabel = Pair(drawable, label)
                        } else {
                            iconAndLabel = Pair(null, null)
                        }
                    }
                    model.drawable = iconAndLabel.first
                    model.appName = iconAndLabel.second
                    model.packageName = packageName
                    // isChecked compares the package name with the saved strings, so an app hidden
                    // earlier appears ticked.
                    model.isChecked = hiddenAppList.contains(packageName)
                    if (!activity.tempAppList.contains(model)) {
                        activity.tempAppList.add(model)
                    }
                }
            }
        }

        if (activity.tempAppList.size > 1) {
            activity.tempAppList.sortWith(AppComparator(2))
        }
        // appList takes tempAppList after sorting, and the list of seen packages is emptied once
        // the loop no longer needs it.
        activity.appList = activity.tempAppList
        if (allAppsList.isNotEmpty()) {
            allAppsList.clear()
        }
        // This is the same main-thread hand-off as in unhide mode, but it goes through the reload
        // task.
        withContext(Dispatchers.Main, AllAppsReloadTask(activity, null) as suspend CoroutineScope.() -> Any?)
    }
}
