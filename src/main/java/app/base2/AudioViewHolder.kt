package app.base2

import android.os.SystemClock
import android.view.View

/** A click listener that runs the action at most once per interval, timed on the activity. */
class AudioViewHolder(
    private val activity: BaseActivity<*>,
    private val interval: Long,
    private val action: (View) -> Unit,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - activity.timestamp >= interval) {
            activity.timestamp = now
            action(view)
        }
    }
}
