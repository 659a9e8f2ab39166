package listeners

import app.launcher.actions.TimerModel

/** Told of changes to the countdown timers: one added, one replaced by its new state, one removed. */
interface TimerListener {
    fun onTimerAdded(timerModel: TimerModel)

    fun onTimerUpdated(timerModel: TimerModel, timerModel2: TimerModel)

    fun onTimerRemoved(timerModel: TimerModel)
}
