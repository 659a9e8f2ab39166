package timers

/** The states of the dashboard's stopwatch. */
enum class StopwatchState {
    RUNNING_STOPWATCH,
    PAUSED_STOPWATCH,
    RESET_STOPWATCH
}
