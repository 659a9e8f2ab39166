// Stand-in for the sending of a written review to the maker's server, which can't be had here. The
// review is only logged, and the caller's lock is handed to AppDataUtils.j0 as a failed request,
// the same route the caller takes without a network.
package app.task

import android.app.Activity
import android.util.Log
import com.technozer.customadstimer.AppDataUtils

class DialogTaskRunnable(
    val review: String,
    val stars: Int,
    val device: String,
    val activity: Activity,
    val lock: Any,
) : Runnable {
    override fun run() {
        Log.d("DialogTaskRunnable", "Review not sent (no review server): $stars stars from $device")
        AppDataUtils.j0(lock, "No review server")
    }
}
