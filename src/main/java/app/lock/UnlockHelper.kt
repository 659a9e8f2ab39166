package app.lock

import android.app.Activity

/** Runs the screen-on step of a lock callback (ClockFragment's, kind 25) on the activity's UI thread. */
object UnlockHelper {
    @JvmStatic
    fun proceed(activity: Activity?, action: () -> Any?) {
        activity?.runOnUiThread { action() }
    }
}
