/*
 * Keeps the countdown timers in memory and in SharedPreferences, and drives their expiry alarm and
 * notifications. The list is read lazily from preferences on first use. Adding, updating and
 * removing a timer change the list, write it back, then call every listener on a copy of the
 * listener list. Times are kept as elapsedRealtime values plus a wall-clock copy, and a boot-count
 * check at load rebuilds start times after a reboot. The mutating methods never call
 * updateNotification, so the alarm and notifications change only when it is called.
 */
package app.launcher.actions

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.ExpiredTimerActivity
import listeners.TimerListener

/**
 * The countdown timers, kept in the app's preferences ("timers_list" holds the ids, "timer_*_<id>"
 * each timer). A running timer's expiry is an alarm that sends TIMER_EXPIRED to TimerStateReceiver;
 * the notifications carry the receiver's other actions.
 */
class TimerRepository(private val context: Context, private val prefs: SharedPreferences) {
    /**
     * Filled by load() on first access; every method reads and changes this one list.
     */
    private val list: MutableList<TimerModel> by lazy { load() }

    /** Told of every timer added, changed or removed (the timers page, the expired-timer screen). */
    val listeners = ArrayList<TimerListener>()

    /**
     * Returns the backing list itself, so callers see later changes.
     */
    fun getTimers(): List<TimerModel> = list

    fun findTimer(id: Int): TimerModel? = list.firstOrNull { it.id == id }

    /** Puts [timer] in place of the timer with its id and writes it. */
    fun updateTimer(timer: TimerModel) {
        // A timer whose id is not in the list is ignored: nothing is written and no listener runs.
        val index = list.indexOfFirst { it.id == timer.id }
        if (index < 0) return
        val before = list[index]
        list[index] = timer
        // Only this timer's keys and the boot count are written; timers_list stays as is because
        // the set of ids is unchanged.
        write(prefs.edit().putInt("timers_boot_count", bootCount()), timer).apply()
        // Listeners run only when a different instance replaced the stored one, so passing the
        // stored object itself writes it but notifies nobody. Iterating a copy lets a listener
        // change the listener list during its call.
        if (before !== timer) ArrayList(listeners).forEach { it.onTimerUpdated(before, timer) }
    }

    /** A new timer of [length] ms, reset, at the end of the list. */
    fun addTimer(length: Long, label: String?): TimerModel {
        // The new id is one past the largest current id: ids 1 and 4 give 5, and an empty list
        // gives 1. After the top id is removed, it can be given out again.
        val timer = TimerModel((list.maxOfOrNull { it.id } ?: 0) + 1, TimerState.RESET, length, length,
            SystemClock.elapsedRealtime(), length, label)
        list.add(timer)
        saveTimers()
        ArrayList(listeners).forEach { it.onTimerAdded(timer) }
        return timer
    }

    fun removeTimer(timer: TimerModel) {
        val removed = list.firstOrNull { it.id == timer.id } ?: return
        list.remove(removed)
        // The removed timer's timer_*_<id> keys stay in preferences, but load reads only the ids
        // in timers_list.
        saveTimers()
        ArrayList(listeners).forEach { it.onTimerRemoved(removed) }
    }

    /** [eventLabel] names the reset for the event log, which this build does not keep. */
    fun resetTimerWithId(timer: TimerModel, eventLabel: Int) {
        updateTimer(timer.reset())
    }

    fun saveTimers() {
        // Ids are joined in list order, e.g. "1,3,4", and load restores that order.
        val editor = prefs.edit().putString("timers_list", list.joinToString(",") { it.id.toString() })
            .putInt("timers_boot_count", bootCount())
        for (timer in list) write(editor, timer)
        editor.apply()
    }

    /**
     * timer_wall_clock_time is the wall-clock moment of lastStartTime. A timer started at elapsed
     * 10,000 and written at elapsed 70,000, wall 1,000,000, stores 940,000.
     */
    private fun write(editor: SharedPreferences.Editor, t: TimerModel): SharedPreferences.Editor = editor
        .putString("timer_state_${t.id}", t.state.name)
        .putLong("timer_length_${t.id}", t.length)
        .putLong("timer_total_length_${t.id}", t.totalLength)
        .putLong("timer_start_time_${t.id}", t.lastStartTime)
        .putLong("timer_wall_clock_time_${t.id}", System.currentTimeMillis() - (SystemClock.elapsedRealtime() - t.lastStartTime))
        .putLong("timer_remaining_time_${t.id}", t.remainingTime)
        .putString("timer_label_${t.id}", t.label)

    private fun load(): MutableList<TimerModel> {
        val list = ArrayList<TimerModel>()
        // An empty or missing value splits into one blank piece that toIntOrNull drops, giving no
        // timers; malformed ids are skipped the same way.
        val ids = prefs.getString("timers_list", "").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        val now = SystemClock.elapsedRealtime()
        // Elapsed times restart at boot, so after a reboot the wall clock gives the real start.
        val rebooted = prefs.getInt("timers_boot_count", bootCount()) != bootCount()
        for (id in ids) {
            // A missing state (the !! throws) or an unknown name (valueOf throws) is caught and
            // read as RESET.
            val state = runCatching { TimerState.valueOf(prefs.getString("timer_state_$id", null)!!) }
                .getOrDefault(TimerState.RESET)
            val length = prefs.getLong("timer_length_$id", 0L)
            var startTime = prefs.getLong("timer_start_time_$id", now)
            if (rebooted) {
                val wallStart = prefs.getLong("timer_wall_clock_time_$id", System.currentTimeMillis())
                // Continuing the example: after a reboot, at elapsed 5,000 and wall 1,100,000,
                // startTime = 5,000 - 160,000 = -155,000. This keeps the 160,000 ms since the
                // start.
                startTime = now - (System.currentTimeMillis() - wallStart)
            }
            var timer = TimerModel(
                id, state, length, prefs.getLong("timer_total_length_$id", length), startTime,
                prefs.getLong("timer_remaining_time_$id", length), prefs.getString("timer_label_$id", null)
            )
            // A running timer that came due while no alarm could fire was missed.
            if (rebooted && timer.isRunning && timer.remainingMillis <= 0) {
                // Only after a reboot; without one, an overdue running timer is kept as it is.
                timer = timer.miss()
            }
            list.add(timer)
        }
        return list
    }

    private fun bootCount(): Int =
        Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, 0)

    /** Sets the expiry alarm for the next running timer and shows or cancels the notifications. */
    fun updateNotification() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A single alarm serves all timers: only the running timer with the smallest
        // expirationTime is scheduled.
        val next = list.filter { it.isRunning }.minByOrNull { it.expirationTime }
        val expiredIntent = Intent(ACTION_PREFIX + "TIMER_EXPIRED").setPackage(context.packageName)
        if (next == null) {
            // Request code 0 and the same action match the scheduled alarm's PendingIntent, since
            // extras are not compared, so this cancels it.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, expiredIntent, FLAGS))
        } else {
            // FLAG_UPDATE_CURRENT replaces the extras of the existing PendingIntent, so
            // rescheduling moves the one alarm to the new timer id.
            val pending = PendingIntent.getBroadcast(context, 0, expiredIntent.putExtra(EXTRA_TIMER_ID, next.id), FLAGS)
            // From API 31, exact alarms need canScheduleExactAlarms; otherwise the inexact call
            // may fire late. Both use ELAPSED_REALTIME_WAKEUP, so expirationTime is read on the
            // elapsedRealtime clock.
            if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.expirationTime, pending)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.expirationTime, pending)
            }
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.timers_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Running and paused timers share one notification. Each call rebuilds all three groups,
        // and an empty group is cancelled by its fixed id.
        notify(manager, UNEXPIRED_ID, list.filter { it.isRunning || it.isPaused }, R.plurals.timers_running, "RESET_UNEXPIRED_TIMERS")
        notify(manager, EXPIRED_ID, list.filter { it.isExpired }, R.plurals.timers_expired, "RESET_EXPIRED_TIMERS")
        notify(manager, MISSED_ID, list.filter { it.isMissed }, R.plurals.timers_missed, "RESET_MISSED_TIMERS")
    }

    private fun notify(manager: NotificationManager, id: Int, list: List<TimerModel>, title: Int, resetAction: String) {
        if (list.isEmpty()) {
            manager.cancel(id)
            return
        }
        // The first timer in list order supplies the text and buttons, while the title counts the
        // whole group, e.g. the plural for 3 with three expired timers.
        val first = list.first()
        // setOnlyAlertOnce is off only for the expired group, so every refresh of it alerts again.
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_clock_notification)
            .setContentTitle(context.resources.getQuantityString(title, list.size, list.size))
            .setContentText(first.label)
            .setOnlyAlertOnce(id != EXPIRED_ID)
            .setContentIntent(broadcast("SHOW_TIMER", first.id))
            .addAction(0, context.getString(R.string.timer_reset), broadcast(resetAction, first.id))
        // A timer that runs out opens its screen (over the lock screen too).
        if (id == EXPIRED_ID) {
            val expired = Intent(context, ExpiredTimerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
                .setFullScreenIntent(PendingIntent.getActivity(context, 0, expired, FLAGS), true)
        }
        // A running timer shows a countdown ending at wall now plus remaining ms, e.g. 90,000 ms
        // shows 1:30. Timers neither running nor paused get the plus-one action.
        if (first.isRunning) {
            builder.setUsesChronometer(true).setChronometerCountDown(true)
                .setWhen(System.currentTimeMillis() + first.remainingMillis)
                .addAction(0, context.getString(R.string.timer_pause), broadcast("PAUSE_TIMER", first.id))
        } else if (first.isPaused) {
            builder.addAction(0, context.getString(R.string.timer_start), broadcast("START_TIMER", first.id))
        } else {
            builder.addAction(0, context.getString(R.string.timer_plus_one), broadcast("ADD_MINUTE_TIMER", first.id))
        }
        manager.notify(id, builder.build())
    }

    /**
     * The timer id is the request code, so each timer's PendingIntents stay distinct per action.
     */
    private fun broadcast(action: String, timerId: Int): PendingIntent = PendingIntent.getBroadcast(
        context, timerId,
        Intent(ACTION_PREFIX + action).setPackage(context.packageName).putExtra(EXTRA_TIMER_ID, timerId), FLAGS
    )

    companion object {
        // Every action is this prefix plus a name such as TIMER_EXPIRED; setPackage limits
        // delivery to this app.
        const val ACTION_PREFIX = "com.callanix.lock.app.hider.Clock.deskclock.action."
        const val EXTRA_TIMER_ID = "com.callanix.lock.app.hider.Clock.deskclock.extra.TIMER_ID"
        const val CHANNEL = "timers"
        const val UNEXPIRED_ID = 2147483645
        const val EXPIRED_ID = 2147483644
        const val MISSED_ID = 2147483643
        private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
