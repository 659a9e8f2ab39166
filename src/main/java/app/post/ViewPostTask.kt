package app.post

import app.clock.ClockFragment
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity

/**
 * A task posted for a screen; [kind] picks what it does: 2 hides the video player's controls, 16 reloads the dashboard's ad once the
 * network is back, 24 is the clock screen's tick, which refreshes its date.
 */
class ViewPostTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as VideoPlayerActivity).showControls()
            16 -> (target as DashboardActivity).scheduleAd()
            24 -> {
                val fragment = target as ClockFragment
                if (fragment.adapter != null) fragment.refreshAdapter()
            }
        }
    }
}
