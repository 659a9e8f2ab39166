package dialog

import android.content.Context
import androidx.preference.PreferenceManager
import app.launcher.actions.TimerModel
import app.launcher.actions.TimerRepository
import cache.CacheStore
import com.google.android.material.datepicker.d_2
import com.google.firebase.messaging.o_2
import config.ConfigHelper
import data.DataSource
import data.LocalSource
import data.Repository
import helper.StoreHelper
import listeners.TimerListener
import notification.NotificationHelper
import settings.SettingsStore
import state.StateManager
import timers.PreferenceStore
import timers.StopwatchModel
import timers.StopwatchState

/** The app-wide controller that MyApplication sets up once with the application context. */
class AppController {
    /** Setting the context also opens the clock's timers, stopwatch and widget store over the app's preferences. */
    var context: Context? = null
        set(value) {
            field = value
            if (value != null) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(value)
                timerRepository = TimerRepository(value, prefs)
                stopwatchNotifier = StopwatchModel(prefs)
                preferenceStore = PreferenceStore(prefs)
            }
        }
    lateinit var timerRepository: TimerRepository
    lateinit var stopwatchNotifier: StopwatchModel
    lateinit var preferenceStore: PreferenceStore
    var localSource: LocalSource? = null
    var dataSource: DataSource? = null
    var cacheStore: CacheStore? = null
    var settingsStore: SettingsStore? = null
    var store: o_2? = null
    var stateManager: StateManager? = null
    var notificationHelper: NotificationHelper? = null
    var storeHelper: StoreHelper? = null
    var configHelper: ConfigHelper? = null
    var prefsHandler: d_2? = null
    var repository: Repository? = null

    /** The screens started and not yet stopped (see DashboardActivity.onStart/onStop). */
    val callbacks = ArrayList<Any?>()

    /** True while one of the app's dashboard screens is started. */
    var foreground = false
        private set

    fun setInForeground(inForeground: Boolean) {
        foreground = inForeground
    }

    fun getTimers(): List<TimerModel> = timerRepository.getTimers()

    fun findTimer(id: Int): TimerModel? = timerRepository.findTimer(id)

    private fun updateTimer(timer: TimerModel) {
        timerRepository.updateTimer(timer)
        timerRepository.updateNotification()
    }

    fun startTimer(timer: TimerModel) = updateTimer(timer.start())

    fun pauseTimer(timer: TimerModel) = updateTimer(timer.pause())

    /** The timer's expiry alarm went off. */
    fun timerExpired(timer: TimerModel) = updateTimer(timer.expire())

    /** [eventLabel] names the reset for the event log, which this build does not keep. */
    fun resetTimer(timer: TimerModel, eventLabel: Int) {
        timerRepository.resetTimerWithId(timer, eventLabel)
        timerRepository.updateNotification()
    }

    fun addMinute(timer: TimerModel) = updateTimer(timer.addMinute())

    /** Adds a reset timer of [length] ms. */
    fun addTimer(length: Long, label: String?): TimerModel = timerRepository.addTimer(length, label)

    fun addTimerListener(listener: TimerListener) = timerRepository.listeners.add(listener)

    fun removeTimerListener(listener: TimerListener) = timerRepository.listeners.remove(listener)

    /** Drops [timer] (null: none) from the list. */
    fun removeTimer(timer: TimerModel?) {
        if (timer == null) return
        timerRepository.removeTimer(timer)
        timerRepository.updateNotification()
    }

    fun resetExpiredTimers(eventLabel: Int) {
        for (timer in ArrayList(getTimers())) {
            if (timer.isExpired) timerRepository.resetTimerWithId(timer, eventLabel)
        }
        timerRepository.saveTimers()
        timerRepository.updateNotification()
    }

    fun getStopwatch(): StopwatchModel = stopwatchNotifier

    fun startStopwatch() = stopwatchNotifier.setState(StopwatchState.RUNNING_STOPWATCH)

    fun pauseStopwatch() = stopwatchNotifier.setState(StopwatchState.PAUSED_STOPWATCH)

    fun lap() = stopwatchNotifier.lap()

    companion object {
        @JvmField
        val instance = AppController()

        @JvmField
        val INSTANCE = instance
    }
}
