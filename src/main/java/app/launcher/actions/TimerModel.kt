package app.launcher.actions

import android.os.SystemClock

/**
 * One countdown timer. A change gives a new instance, so listeners can compare the old timer with
 * the new one. [lastStartTime] is SystemClock.elapsedRealtime() when [remainingTime] was taken;
 * while the timer runs or is expired the remaining time counts down from there (negative once due).
 */
class TimerModel(
    @JvmField val id: Int,
    @JvmField val state: TimerState,
    @JvmField val length: Long,
    @JvmField val totalLength: Long,
    @JvmField val lastStartTime: Long,
    @JvmField val remainingTime: Long,
    @JvmField val label: String?
) {
    val isRunning: Boolean get() = state == TimerState.RUNNING
    val isPaused: Boolean get() = state == TimerState.PAUSED
    val isExpired: Boolean get() = state == TimerState.EXPIRED
    val isMissed: Boolean get() = state == TimerState.MISSED
    val isReset: Boolean get() = state == TimerState.RESET

    val remainingMillis: Long
        get() = if (isRunning || isExpired || isMissed) {
            remainingTime - (SystemClock.elapsedRealtime() - lastStartTime)
        } else {
            remainingTime
        }

    /** The elapsedRealtime() at which a running timer is due. */
    val expirationTime: Long get() = lastStartTime + remainingTime

    private fun with(state: TimerState, totalLength: Long, remainingTime: Long): TimerModel =
        TimerModel(id, state, length, totalLength, SystemClock.elapsedRealtime(), remainingTime, label)

    fun start(): TimerModel =
        if (isRunning || isExpired || isMissed) this else with(TimerState.RUNNING, totalLength, remainingTime)

    /** Pausing a timer that is already due resets it. */
    fun pause(): TimerModel = when {
        isPaused || isReset -> this
        isExpired || isMissed -> reset()
        else -> with(TimerState.PAUSED, totalLength, remainingMillis)
    }

    fun expire(): TimerModel =
        if (isExpired || isMissed) this else with(TimerState.EXPIRED, totalLength, minOf(0L, remainingMillis))

    fun miss(): TimerModel = if (isMissed) this else with(TimerState.MISSED, totalLength, minOf(0L, remainingMillis))

    fun reset(): TimerModel = if (isReset) this else with(TimerState.RESET, length, length)

    /** A due timer runs again for one minute; a running or paused one gets a minute more. */
    fun addMinute(): TimerModel = when {
        isExpired || isMissed -> with(TimerState.RUNNING, MINUTE, MINUTE)
        isReset -> this
        else -> TimerModel(id, state, length, totalLength + MINUTE, lastStartTime, remainingTime + MINUTE, label)
    }

    companion object {
        const val MINUTE = 60_000L
    }
}
