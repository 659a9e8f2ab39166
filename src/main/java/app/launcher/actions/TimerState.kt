package app.launcher.actions

/** The states of a countdown timer; MISSED is an expiry that passed while the device was off. */
enum class TimerState {
    RUNNING,
    PAUSED,
    EXPIRED,
    MISSED,
    RESET
}
