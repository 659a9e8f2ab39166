/*
 * Picks the default dialer, the SMS app, this app's own package, an installed app store and the
 * camera handler out of the loaded apps list. Each one found becomes a GridItem with a fixed
 * index, and the list is handed to HomeScreenInitializer on the IO dispatcher. A role whose
 * package is absent from apps is skipped, and the other indices keep their values, so gaps are
 * possible: with no SMS match the indices are 0, 2, 3, 4.
 */
package app.launcher.init

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.provider.Telephony
import android.telecom.TelecomManager
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import app.models.AppEntry
import entities.GridItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultAppsCollector(
    private val activity: LauncherGoogleActivity,
    private val apps: ArrayList<AppEntry>
) {
    suspend fun collect() {
        val REQUEST_CODE = LauncherGoogleActivity.REQUEST_CODE
        val defaultApps = ArrayList<GridItem>()

        val telecomManager =
            activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val dialerPackage = telecomManager.getDefaultDialerPackage()

        apps.find { it.packageName == dialerPackage }?.let { dialerApp ->
            defaultApps.add(activity.toListItem(dialerApp, 0))
        }

        val smsPackage = Telephony.Sms.getDefaultSmsPackage(activity)
        val messageApp = apps.find { it.packageName == smsPackage }
        if (messageApp != null) {
            defaultApps.add(activity.toListItem(messageApp, 1))
        }

        val ownApp = apps.find { it.packageName == activity.packageName }
        if (ownApp != null) {
            defaultApps.add(activity.toListItem(ownApp, 2))
        }

        // First installed store that is also in the app list
        val predictedStorePackage = listOf(
            "com.android.vending",
            "org.fdroid.fdroid",
            "com.aurora.store"
        ).firstOrNull { storePkg ->
            try {
                // getPackageInfo throws NameNotFoundException for an uninstalled package, and the
                // catch turns that into false. The winner is the first of the three candidates, in
                // listed order, that is both installed and in apps.
                activity.getPackageManager().getPackageInfo(storePkg, 0)
                apps.map { it.packageName }.contains(storePkg)
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        predictedStorePackage?.let { storePackage ->
            apps.find { it.packageName == storePackage }?.let { storeApp ->
                defaultApps.add(activity.toListItem(storeApp, 3))
            }
        }

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category. If
        // several cameras exist and none is the default, the result can be the system chooser,
        // which then matches no entry.
        val resolveInfo = activity.getPackageManager().resolveActivity(
            cameraIntent, PackageManager.MATCH_DEFAULT_ONLY
        )

        val detectedCameraPackage = resolveInfo?.activityInfo?.packageName ?: ""

        val cameraApp = apps.find { it.packageName == detectedCameraPackage }

        if (cameraApp != null) {
            defaultApps.add(activity.toListItem(cameraApp, 4))
        }

        withContext(Dispatchers.IO) {
            HomeScreenInitializer(
                activity, defaultApps
            ).invoke()
        }
    }
}
