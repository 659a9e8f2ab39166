package timers

import android.content.SharedPreferences
import android.os.SystemClock

/**
 * The stopwatch with its laps, kept in the app's preferences ("sw_*"). [lastStartTime] is
 * SystemClock.elapsedRealtime() at the last start; [accumulatedTime] is the time run before it.
 * [laps] holds the total time at each lap, oldest first.
 */
class StopwatchModel(private val prefs: SharedPreferences) {
    var state: StopwatchState = runCatching { StopwatchState.valueOf(prefs.getString("sw_state", null)!!) }
        .getOrDefault(StopwatchState.RESET_STOPWATCH)
        private set
    var lastStartTime: Long = prefs.getLong("sw_start_time", 0L)
        private set
    var accumulatedTime: Long = prefs.getLong("sw_accum_time", 0L)
        private set
    val laps: MutableList<Long> = MutableList(prefs.getInt("sw_lap_count", 0)) { prefs.getLong("sw_lap_$it", 0L) }

    init {
        // Elapsed time restarts at boot: a start that lies ahead is taken from the wall clock.
        val now = SystemClock.elapsedRealtime()
        if (state == StopwatchState.RUNNING_STOPWATCH && lastStartTime > now) {
            lastStartTime = now - (System.currentTimeMillis() - prefs.getLong("sw_start_wall_time", System.currentTimeMillis()))
        }
    }

    val totalTime: Long
        get() = if (state == StopwatchState.RUNNING_STOPWATCH) {
            accumulatedTime + (SystemClock.elapsedRealtime() - lastStartTime)
        } else {
            accumulatedTime
        }

    /** Moves the stopwatch to [newState]: a start keeps the time run so far, a reset clears it and the laps. */
    fun setState(newState: StopwatchState) {
        if (newState == state) return
        val now = SystemClock.elapsedRealtime()
        when (newState) {
            StopwatchState.RUNNING_STOPWATCH -> lastStartTime = now
            StopwatchState.PAUSED_STOPWATCH -> accumulatedTime += now - lastStartTime
            StopwatchState.RESET_STOPWATCH -> {
                accumulatedTime = 0L
                laps.clear()
            }
        }
        state = newState
        save()
    }

    /** Records a lap at the current total time; a reset stopwatch has none to take. */
    fun lap() {
        if (state == StopwatchState.RESET_STOPWATCH) return
        laps.add(totalTime)
        save()
    }

    private fun save() {
        val editor = prefs.edit()
            .putString("sw_state", state.name)
            .putLong("sw_start_time", lastStartTime)
            .putLong("sw_start_wall_time", System.currentTimeMillis() - (SystemClock.elapsedRealtime() - lastStartTime))
            .putLong("sw_accum_time", accumulatedTime)
            .putInt("sw_lap_count", laps.size)
        laps.forEachIndexed { i, time -> editor.putLong("sw_lap_$i", time) }
        editor.apply()
    }
}
