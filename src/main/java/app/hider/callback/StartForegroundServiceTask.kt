/*
 * Starts AppLockService as a foreground service when TaskTracker reports at least one active
 * activity, first asking for FOREGROUND_SERVICE on Android 14 and above if it is not granted.
 */
package app.hider.callback

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import task.TaskTracker
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity

/**
 * Starts the lock service only while an activity of the app is started.
 */
fun startForegroundServiceTask(activity: ClockHomeActivity) {
    if (TaskTracker.activeCount > 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.FOREGROUND_SERVICE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // requestPermissions returns at once without waiting for the answer, and any exception
            // it throws is swallowed, so the service start below runs either way.
            try {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        android.Manifest.permission.FOREGROUND_SERVICE
                    ),
                    123
                )
            } catch (e: Exception) {
            }
        }

        ContextCompat.startForegroundService(activity, Intent(activity, AppLockService::class.java))
    }
}
