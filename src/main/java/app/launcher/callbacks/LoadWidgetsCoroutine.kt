/*
 * Builds the widget picker's content for a WidgetsFragment. load reads the hidden packages,
 * collectWidgets turns installed app widget providers into WidgetInfo entries, and a child
 * coroutine on the IO dispatcher queries shortcut-creating activities and hands them to
 * collectActivities, which appends to the same shared list. collectActivities is also the only
 * place the combined list is sorted, grouped into a PackageLabel header plus an AppSection per
 * package, and passed to PublishSectionsCoroutine on the main dispatcher. So nothing is published
 * unless the shortcut pass reaches the end of its results.
 */
package app.launcher.callbacks

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import android.util.Size
import app.dialog.getStringPref
import app.helpers.KeyboardUtils
import app.widgets.AppSection
import app.widgets.PackageLabel
import app.models.WidgetInfo
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.fragments.WidgetsFragment
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadWidgetsCoroutine(private val fragment: WidgetsFragment) {

    /**
     * The shortcut pass is launched as a child of the receiver scope, so load returns before that
     * pass and its publishing finish. An exception in the synchronous part is dropped and leaves
     * nothing published.
     */
    suspend fun CoroutineScope.load() {
        // Give the system some time right after boot before querying providers
        if (SystemClock.uptimeMillis() < 60000) {
            // For example an uptime of 30000 ms waits 5000 ms once; from 60000 ms on there is no
            // wait.
            delay(5000)
        }
        // Mutable holder shared with both collectors and the coroutines they start, so replacing
        // element with the sorted list is seen through every reference to it.
        val list = Ref.ObjectRef<MutableList<WidgetInfo>>()
        list.element = ArrayList()
        try {
            val hiddenPackages = ArrayList<String?>()
            // The preference holds a JSON string array of package names; a missing preference or a
            // JSON null leaves the list empty, and listed packages get no entries from either
            // collector.
            val hideAppList = getStringPref("HIDE_APP_LIST", null)
            if (hideAppList != null) {
                val arrayOfHiddenPackages = Gson().fromJson(hideAppList, Array<String>::class.java)
                if (arrayOfHiddenPackages != null) {
                    hiddenPackages.addAll(arrayOfHiddenPackages)
                }
            }
            val context = fragment.getContext()
            val appWidgetManager: AppWidgetManager? = if (context != null) {
                AppWidgetManager.getInstance(context)
            } else {
                null
            }
            // Without a context there is no manager, and the method ends with nothing collected or
            // published.
            if (appWidgetManager != null) {
                val pm = fragment.getContext().packageManager
                val installedProviders = appWidgetManager.installedProviders
                // No installed providers also skips the shortcut pass, so nothing is published.
                if (!installedProviders.isNullOrEmpty()) {
                    val list2 = Ref.ObjectRef<List<ResolveInfo?>>()
                    list2.element = ArrayList()
                    // Runs on the caller's thread and completes before the shortcut coroutine is
                    // launched, so shortcut entries are appended after all widget entries.
                    collectWidgets(
                        installedProviders,
                        fragment,
                        hiddenPackages,
                        pm,
                        list
                    )
                    // Matches activities that declare the standard shortcut-creation action.
                    val intent = Intent("android.intent.action.CREATE_SHORTCUT", null)
                    // Counts failed attempts; at most five queries are made.
                    val intRef = Ref.IntRef()
                    // Retry the shortcut query a few times before giving up
                    launch(Dispatchers.IO) {
                        while (intRef.element < 5) {
                            try {
                                list2.element = pm.queryIntentActivities(intent, 0)
                                collectActivities(
                                    list2,
                                    hiddenPackages,
                                    pm,
                                    fragment,
                                    list
                                )
                                // Stops after the first query that returns, whatever
                                // collectActivities then did with the results.
                                break

                            } catch (e: Exception) {
                                val i = intRef.element + 1
                                intRef.element = i
                                // Failures one to four each wait 2000 ms; the fifth ends the loop
                                // without a final wait.
                                if (i < 5) {
                                    delay(2000)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Turns each shortcut activity in list into a WidgetInfo appended to list2, then, once the
         * iterator is exhausted, sorts, groups and publishes everything in list2. Leaving any
         * other way (an empty result, the free-memory check failing, or an exception) ends the
         * method without publishing.
         */
        fun collectActivities(
            list: Ref.ObjectRef<List<ResolveInfo?>>,
            hiddenPackages: ArrayList<String?>,
            pm: PackageManager,
            fragment: WidgetsFragment,
            list2: Ref.ObjectRef<MutableList<WidgetInfo>>
        ) {
            try {
                if (!list.element!!.isEmpty()) {
                    val iterator: Iterator<ResolveInfo?> = list.element!!.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            val next2 = iterator.next()!!
                            // Hidden packages get no entry but still reach the System.gc call
                            // below.
                            if (!hiddenPackages.contains(next2.activityInfo.applicationInfo.packageName)) {
                                Log.d(
                                    "TAG",
                                    "goNext: " + Runtime.getRuntime().freeMemory()
                                )
                                // Breaking here skips the rest of the activities and, since only
                                // the exhausted-iterator branch publishes, the widget entries as
                                // well.
                                if (!KeyboardUtils.hasFreeMemory()) {
                                    break
                                }
                                var appName = next2.activityInfo.applicationInfo.loadLabel(pm)
                                    .toString()
                                val packageName: String =
                                    next2.activityInfo.applicationInfo.packageName
                                // Apps with no PackageLabel from the fragment get no entry; the
                                // app name comes from the package, the app icon from that label.
                                val packageLabel: PackageLabel? =
                                    WidgetsFragment.getPackageLabel(fragment, packageName)
                                if (packageLabel != null) {
                                    // The app icon and the activity's own icon are both scaled to
                                    // 200 by 200.
                                    val appWidgetInfoCreate =
                                        fragment.resizeDrawable(
                                            packageLabel.icon,
                                            200,
                                            200
                                        )
                                    val loadLabel: String = next2.loadLabel(pm).toString()
                                    val loadIcon = pm.getDrawable(
                                        next2.activityInfo.applicationInfo.packageName,
                                        next2.iconResource,
                                        next2.activityInfo.applicationInfo
                                    )
                                    // Shortcut entries carry zero width and height, true where
                                    // widget entries carry false, no provider, and the
                                    // ActivityInfo in the last slot.
                                    list2.element!!.add(
                                        WidgetInfo(
                                            packageName,
                                            appName,
                                            appWidgetInfoCreate,
                                            loadLabel,
                                            fragment.resizeDrawable(
                                                loadIcon,
                                                200,
                                                200
                                            ),
                                            0,
                                            0,
                                            true,
                                            "",
                                            null,
                                            next2.activityInfo
                                        )
                                    )
                                } else {
                                    // Skips the System.gc call for this item.
                                    continue
                                }
                            }
                            // Runs once per hidden or added item.
                            System.gc()
                        } else {
                            // Sorting and grouping move off the current thread, and this method
                            // returns right after launching them.
                            CoroutineScope(Dispatchers.Default).launch {
                                // Orders by the keys from AppItemMapper selectors 2, 3 and 4 (app
                                // name, package name, widget label) through SelectorComparator.
                                val sortedWidgets =
                                    list2.element!!.sortedWith(
                                        SelectorComparator(
                                            arrayOf<(Any?) -> Any?>(
                                                AppItemMapper(
                                                    2
                                                ),
                                                AppItemMapper(3),
                                                AppItemMapper(4)
                                            ),
                                            1
                                        )
                                    ).toMutableList()
                                // Replaces the holder's list with the sorted copy; the grouping
                                // below reads the local sortedWidgets.
                                list2.element =
                                    sortedWidgets
                                CoroutineScope(Dispatchers.IO).launch {
                                    // Group the sorted entries into a header per package followed by its section
                                    val arrayList: ArrayList<Any> = ArrayList()
                                    // arrayList is the flat result of alternating PackageLabel
                                    // headers and AppSection groups; arrayList2 collects the
                                    // current package's entries.
                                    var arrayList2 = ArrayList<WidgetInfo>()
                                    try {
                                        var str = ""
                                        val iterator: Iterator<*> = sortedWidgets.iterator()
                                        while (iterator.hasNext()) {
                                            val appWidgetInfo: WidgetInfo =
                                                iterator.next() as WidgetInfo
                                            // A package change starts a new header. For packages
                                            // a, a, b: the first a adds header a, the second joins
                                            // its group, b closes section [a, a] and adds header
                                            // b, and the end closes [b].
                                            if (!appWidgetInfo.packageName.equals(str)) {
                                                // Nothing to close before the first header.
                                                if (!arrayList.isEmpty()) {
                                                    arrayList.add(AppSection(arrayList2))
                                                    arrayList2 = ArrayList()
                                                }
                                                arrayList.add(
                                                    PackageLabel(
                                                        appWidgetInfo.appName,
                                                        appWidgetInfo.appIcon
                                                    )
                                                )
                                            }
                                            arrayList2.add(appWidgetInfo)
                                            str = appWidgetInfo.packageName
                                        }
                                        // Closes the last package's group; an empty list yields no
                                        // header or section.
                                        if (!arrayList.isEmpty()) {
                                            arrayList.add(AppSection(arrayList2))
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                    // A failure while grouping is ignored, so whatever was built
                                    // so far is still published.
                                    withContext(
                                        Dispatchers.Main,
                                        PublishSectionsCoroutine(fragment, arrayList)
                                    )
                                }
                            }
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // Passes on the something_went_wrong string; an error while doing so is ignored.
                try {
                    com.bumptech.glide.c_2.m0(
                        fragment.getContext(),
                        1,
                        fragment.getContext().getString(R.string.something_went_wrong)
                    )
                } catch (e2: Exception) {
                }
            }
        }

        /**
         * Appends one WidgetInfo per installed provider whose package is neither hidden nor
         * without a PackageLabel. An OutOfMemoryError leads to the memory_is_running_out string
         * and any other exception to something_went_wrong, each ending the scan.
         */
        fun collectWidgets(
            installedProviders: List<AppWidgetProviderInfo?>,
            fragment: WidgetsFragment,
            hiddenPackages: ArrayList<String?>,
            pm: PackageManager,
            list: Ref.ObjectRef<MutableList<WidgetInfo>>
        ) {
            try {
                val iterator: Iterator<AppWidgetProviderInfo?> = installedProviders.iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val next = iterator.next()!!
                        // Memory is checked afresh for every provider, so a low-memory report
                        // partway through keeps earlier entries and drops the rest.
                        val memoryInfo: ActivityManager.MemoryInfo =
                            ActivityManager.MemoryInfo()
                        (fragment.getContext()
                            .getSystemService("activity") as ActivityManager).getMemoryInfo(
                            memoryInfo
                        )
                        if (!memoryInfo.lowMemory) {
                            val packageName: String = next.provider.getPackageName()
                            if (!hiddenPackages.contains(packageName)) {
                                val packageLabel: PackageLabel? =
                                    WidgetsFragment.getPackageLabel(fragment, packageName)
                                if (packageLabel != null) {
                                    // App name and app icon come from the fragment's PackageLabel,
                                    // the widget label from the provider.
                                    val str: String = packageLabel.name
                                    val drawable: Drawable? = packageLabel.icon
                                    val label: String = next.loadLabel(pm)
                                    val loadPreviewImage: Drawable? = next.loadPreviewImage(
                                        fragment.getContext(),
                                        fragment.getResources()
                                            .getDisplayMetrics().densityDpi
                                    )
                                    // Fall back to the app icon when there is no usable preview
                                    var appWidgetInfoCreate: Drawable? = drawable
                                    // The preview, loaded at the screen density, is scaled to 200
                                    // by 200; with no preview, or a null scaled result, the app
                                    // icon is used instead.
                                    val appWidgetInfoCreate2: Drawable? = if (loadPreviewImage != null) {
                                        fragment.resizeDrawable(
                                            loadPreviewImage,
                                            200,
                                            200
                                        )
                                    } else {
                                        null
                                    }
                                    if (appWidgetInfoCreate2 != null) {
                                        appWidgetInfoCreate = appWidgetInfoCreate2
                                    }
                                    // The entry's width and height are taken from the Size
                                    // returned here.
                                    val size: Size = com.bumptech.glide.c_2.G(
                                        fragment.getContext(),
                                        next,
                                        next.minWidth,
                                        next.minHeight
                                    )
                                    val width: Int = size.width
                                    val height: Int = size.height
                                    val className: String = next.provider.getClassName()
                                    // Widget entries carry false where shortcut entries carry
                                    // true, plus the provider class name and
                                    // AppWidgetProviderInfo, with no ActivityInfo.
                                    list.element!!.add(
                                        WidgetInfo(
                                            packageName,
                                            str,
                                            drawable,
                                            label,
                                            appWidgetInfoCreate,
                                            width,
                                            height,
                                            false,
                                            className,
                                            next,
                                            null
                                        )
                                    )
                                }
                            }
                        } else {
                            return
                        }
                    } else {
                        return
                    }
                }
            } catch (e2: OutOfMemoryError) {
                try {
                    com.bumptech.glide.c_2.m0(
                        fragment.getContext(),
                        1,
                        fragment.getContext().getString(R.string.memory_is_running_out)
                    )
                } catch (e3: Exception) {
                }
            } catch (e4: Exception) {
                try {
                    com.bumptech.glide.c_2.m0(
                        fragment.getContext(),
                        1,
                        fragment.getContext().getString(R.string.something_went_wrong)
                    )
                } catch (e5: Exception) {
                }
            }
        }
    }
}
