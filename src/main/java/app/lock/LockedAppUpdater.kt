/*
 * Decides, for the foreground package, whether the lock overlay should appear. The locked packages
 * are read as a JSON string array from the "APP_LOCK_LIST" preference, and the service stops when
 * that list is empty. The home launcher always hides the overlay, and the package installer is
 * always treated as locked. service.currentPackage records the last package seen, so the overlay
 * appears only on a switch into a locked app.
 */
package app.lock

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.dialog.getStringPref
import com.callanix.lock.app.hider.services.AppLockService
import com.google.gson.Gson

class LockedAppUpdater(private val service: AppLockService, private val packageName: String) {

    fun update() {
        val currentPackage = packageName
        if (TextUtils.isEmpty(currentPackage)) {
            return
        }

        val gson = Gson()
        val lockedAppsList = ArrayList<String>()
        val prefsValue = getStringPref("APP_LOCK_LIST", "")

        if (prefsValue != null) {
            val lockedApps = gson.fromJson(prefsValue, Array<String>::class.java)
            if (lockedApps != null) {
                lockedAppsList.addAll(lockedApps)
            }
        }

        // This check runs before the installer is appended, so the installer alone never keeps the
        // service running.
        if (lockedAppsList.isEmpty()) {
            service.stopSelf()
            return
        }

        val excludedPackages = ArrayList<String>()
        val packageManager = service.packageManager

        // The launcher (home screen) never gets locked.
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)

        resolveInfo?.activityInfo?.packageName?.let { excludedPackages.add(it) }

        lockedAppsList.add("com.android.packageinstaller")

        if (!TextUtils.isEmpty(currentPackage)) {
            if (excludedPackages.contains(currentPackage)) {
                service.updateOverlay("", false)
            } else if (lockedAppsList.contains(currentPackage) && service.currentPackage != currentPackage) {
                // If "a" is locked and the last poll also saw "a", nothing happens. If the last
                // poll saw "b", the overlay is shown.
                service.updateOverlay(currentPackage, true)
            }
            // Every non-empty package is recorded, including the launcher, so a return from home
            // to a locked app shows the overlay again.
            service.currentPackage = currentPackage
        }
    }
}
