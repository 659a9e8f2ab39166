package app.hider.callback

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.g_2
import app.compat.ContextHelper
import app.task.LockedApps
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity

/**
 * Starts the lock service only when at least one app is locked.
 */
fun startForegroundServiceTask(activity: ClockHomeActivity) {
    if (LockedApps.count > 0) {
        // On API 34 and above the permission is requested with code 123, but the service still
        // starts without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextHelper.checkSelfPermission(
                activity,
                android.Manifest.permission.FOREGROUND_SERVICE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            try {
                g_2.a(
                    activity,
                    arrayOf(
                        android.Manifest.permission.FOREGROUND_SERVICE
                    ),
                    123
                )
            } catch (e: Exception) {
            }
        }

        ContextHelper.startForegroundService(activity, Intent(activity, AppLockService::class.java))
    }
}
