/*
 * Starts home-screen initialisation for ClockHomeActivity. If the app lock service is not running
 * but a non-empty lock list is stored, it turns on the ENABLE_KID_ZONE preference and starts the
 * foreground service from the main dispatcher.
 */
package app.hider.callback

import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.google.gson.Gson
import app.dialog.getBooleanPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ClockHomeLoadTask(private val activity: ClockHomeActivity) {

    suspend fun run(coroutineScope : CoroutineScope) {
        val deferredInitializer: Deferred<Job> = coroutineScope.async {
            ClockHomeStartTask(activity).start()
        }
        // Awaiting the deferred only yields the Job that launch returned. It does not wait for
        // initializeHome to finish, so the lock-list check below can overlap it.
        deferredInitializer.await()
        if (!AppLockService.isRunning) {
            val appLockList = ArrayList<String>()
            // The stored list is a JSON array of strings. temp stays null when no list parses,
            // which leaves appLockList empty and skips the service start.
            val temp =
                getStringPref("APP_LOCK_LIST", "")?.let {
                    Gson().fromJson(
                        it, Array<String>::class.java
                    )
                }
            if (temp != null) {
                appLockList.addAll(temp)
            }
            // Locked apps exist, so the lock service has to run
            if (appLockList.isNotEmpty()) {
                if (!getBooleanPref("ENABLE_KID_ZONE", false)
                ) {
                    setBooleanPref(
                        "ENABLE_KID_ZONE", true
                    )
                }
                // The service start goes through a new Main-dispatcher scope rather than the
                // caller's, so cancelling the caller's scope does not cancel it.
                CoroutineScope(Dispatchers.Main).launch {
                    startForegroundServiceTask(activity)
                }
            }
        }
    }

}
