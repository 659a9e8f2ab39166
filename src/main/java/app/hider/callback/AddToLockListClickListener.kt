/*
 * Handles the click on the screen shown for a newly added app. For kind 0 it reads the stored JSON
 * array of locked package names, appends the activity's addedPackageName and writes the list back.
 * If AppLockService is not running and the list has entries, it turns on ENABLE_KID_ZONE and
 * starts the service in the foreground. The start happens only while ActivityTracker reports an
 * active screen. Every click ends with initViews on the activity.
 */
package app.hider.callback

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.getBooleanPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import app.task.ActivityTracker
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.NewAppAddedActivity
import com.google.gson.Gson

/**
 * kind picks the behaviour: 0 adds the package to the lock list, and any other value only
 * refreshes the activity's views.
 */
class AddToLockListClickListener(
    val activity: NewAppAddedActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val c = activity
        when (kind) {
            0 -> {
                val appLockList: ArrayList<String?> = ArrayList<String?>()
                // With no stored value, the default is null, so a first use starts from an empty
                // list instead of parsing.
                val getValue = getStringPref("APP_LOCK_LIST", null)
                if (getValue != null) {
                    for (appName in Gson().fromJson(getValue, Array<String>::class.java)) {
                        appLockList.add(appName)
                    }
                }
                val addedPackage = c.addedPackageName
                if (addedPackage != null) {
                    // No duplicate check is made, so adding "a" to ["a"] stores ["a","a"].
                    appLockList.add(addedPackage)
                }
                setStringPref("APP_LOCK_LIST", Gson().toJson(appLockList))
                // Startup is attempted only while the service reports it is not running; a click
                // while it runs only saves the list.
                if (!AppLockService.isRunning) {
                    val lockList: ArrayList<String?> = ArrayList<String?>()
                    // Re-reads the value written just above, so lockList holds the same entries as
                    // appLockList; the null check covers a parse that yields null.
                    val arrayList = getStringPref("APP_LOCK_LIST", "")
                    if (arrayList != null) {
                        val list = Gson().fromJson(arrayList, Array<String>::class.java)
                        if (list != null) {
                            lockList.addAll(list)
                        }
                    }
                    if (!lockList.isEmpty()) {
                        if (!getBooleanPref("ENABLE_KID_ZONE", false)) {
                            setBooleanPref("ENABLE_KID_ZONE", true)
                        }
                        // With activeCount at 0 the flag is still set but no service is started.
                        if (ActivityTracker.activeCount > 0) {
                            val i2 = Build.VERSION.SDK_INT
                            // On API 34 and above, a failing permission check leads to a request,
                            // and any exception thrown by the request is swallowed.
                            if (i2 >= 34 && ContextCompat.checkSelfPermission(
                                    c, "android.permission.FOREGROUND_SERVICE"
                                ) != 0
                            ) {
                                try {
                                    ActivityCompat.requestPermissions(
                                        c,
                                        arrayOf("android.permission.FOREGROUND_SERVICE"),
                                        123
                                    )
                                } catch (e: Exception) {
                                }

                            }
                            // The start follows the request right away and does not wait for the
                            // user's answer.
                            ContextCompat.startForegroundService(
                                c,
                                Intent(c, AppLockService::class.java)
                            )
                        }
                    }
                }
                // Runs after every kind-0 click, whether or not the service was started.
                c.initViews()
            }

            else -> {
                c.initViews()
            }
        }
    }
}
