/*
 * Records today's date on SplashActivity as yyyy-MM-dd in the default locale, then starts
 * SplashDayEventTask on a new IO scope.
 */
package app.hider.callback

import com.callanix.lock.app.hider.ui.activity.SplashActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SplashDateCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        val a = activity


        // The date is set before the task is launched, so it is already in place when the task
        // starts.
        a.currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // This scope is not tied to the caller, so run returns without waiting and the task is not
        // cancelled along with the caller.
        CoroutineScope(Dispatchers.IO).launch {
            SplashDayEventTask(a).execute()
        }
    }
}
