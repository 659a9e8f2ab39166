package app.launcher.actions

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Runs [task] on the main thread every [periodMs] until [stop]. Ticks are aligned to multiples of
 * the period so they stay in step with the clock; [kind] names the caller's tick (2: clock screen).
 */
class ClockTicker(val task: Runnable, val periodMs: Long, val kind: Int) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    var running = false
        private set

    fun start() {
        if (running) return
        running = true
        handler.post(this)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(this)
    }

    override fun run() {
        if (!running) return
        task.run()
        val now = SystemClock.uptimeMillis()
        handler.postAtTime(this, now + periodMs - now % periodMs)
    }
}
