package app.launcher.init

import app.binding.DashboardBinding
import app.callbacks.DelayedTask
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

/**
 * Posts a [DelayedTask] on the holder's view; `mode` selects whether the task's callback
 * is [PositionClickListener] mode `7` (`0`) or mode `8` (any other value).
 */
class PostLayoutRunnable(
    private val holder: DashboardBinding,
    private val activity: LauncherGoogleActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val recyclerView = holder.recyclerView
                val callback = PositionClickListener(activity, 7)
                // The two branches differ only in the PositionClickListener mode, 7 here and 8
                // below. Posting defers the task until after the current message.
                recyclerView.post(DelayedTask(27, recyclerView, callback))
            }
            else -> {
                val recyclerView = holder.recyclerView
                val callback = PositionClickListener(activity, 8)
                recyclerView.post(DelayedTask(27, recyclerView, callback))
            }
        }
    }
}
