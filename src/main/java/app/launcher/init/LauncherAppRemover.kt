/*
 * For each package name, in list order, calls deleteApp and then deleteByPackageName on the
 * objects returned for the activity.
 */
package app.launcher.init

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.bumptech.glide.c_2

internal class LauncherAppRemover(
    private val packageNames: ArrayList<String>,
    private val activity: LauncherGoogleActivity
) {
    suspend fun remove() {
        // An empty list does nothing.
        packageNames.forEach { packageName ->
            val launchersDB = c_2.H(activity)
            launchersDB.deleteApp(packageName)

            val notificationDB = c_2.E(activity)
            notificationDB.deleteByPackageName(packageName)
        }
    }
}
