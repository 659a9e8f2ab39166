package app.pagination

import android.app.Activity

/** Runs a home-key or recent-apps reaction on the activity's UI thread. */
object DialogUtil {

    @JvmStatic
    fun show(activity: Activity, action: () -> Any?) {
        activity.runOnUiThread { action() }
    }
}
