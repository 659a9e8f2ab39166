/*
 * Tests the clock's timer and stopwatch models by calling their broadcast receivers directly with
 * the action intents their notifications send. Each test checks the state AppController holds, the
 * scheduled alarm, the timer notification and the stored preferences. A timer is first seeded in
 * the default preferences, and assigning AppController's context makes it read its models from
 * there, so state can be reloaded from storage.
 */
package com.callanix.lock.app.hider.dashboard

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.launcher.actions.TimerState
import com.callanix.lock.app.hider.dashboard.receiver.StopwatchReceiver
import com.callanix.lock.app.hider.dashboard.receiver.TimerStateReceiver
import dialog.AppController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The timers and the stopwatch driven by the broadcasts their notifications send. */
@RunWith(RobolectricTestRunner::class)
class TimerStopwatchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The actions and the timer id extra share this prefix.
     */
    private val prefix = "com.callanix.lock.app.hider.Clock.deskclock.action."

    /**
     * Delivers the action to a new receiver with timer id 7, bypassing the broadcast system.
     */
    private fun timer(action: String) = TimerStateReceiver().onReceive(
        context, Intent(prefix + action).putExtra("com.callanix.lock.app.hider.Clock.deskclock.extra.TIMER_ID", 7)
    )

    @Test
    fun aTimerRunsExpiresGetsAMinuteAndResetsWithItsAlarmAndNotifications() {
        // Seeds one reset timer with id 7 and a 60 000 ms length under the keys the model reads.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("timers_list", "7")
            .putString("timer_state_7", "RESET").putLong("timer_length_7", 60_000L).commit()
        AppController.instance.context = context
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

        timer("START_TIMER")
        assertEquals(TimerState.RUNNING, AppController.instance.findTimer(7)!!.state)
        assertNotNull(alarms.nextScheduledAlarm)
        // 61 s after the start of a 60 s timer, so about −1 s remains when the expiry arrives.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        timer("TIMER_EXPIRED")
        assertNotNull(notifications.getNotification(2147483644))
        assertEquals(true, AppController.instance.findTimer(7)!!.remainingMillis < 0)

        // Adding a minute makes the timer run again and removes the expired notification.
        timer("ADD_MINUTE_TIMER")
        assertEquals(TimerState.RUNNING, AppController.instance.findTimer(7)!!.state)
        assertNull(notifications.getNotification(2147483644))
        timer("RESET_TIMER")
        // Reset restores the full 60 000 ms and cancels the alarm.
        assertEquals(60_000L, AppController.instance.findTimer(7)!!.remainingMillis)
        assertNull(alarms.nextScheduledAlarm)
        // Kept in the preferences: a fresh model reads the same state back.
        AppController.instance.context = context
        assertEquals(TimerState.RESET, AppController.instance.findTimer(7)!!.state)
    }

    @Test
    fun theStopwatchKeepsLapsAcrossAPauseAndResetClearsThem() {
        AppController.instance.context = context
        val receive = { action: String -> StopwatchReceiver().onReceive(context, Intent(prefix + action)) }
        receive("START_STOPWATCH")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        receive("LAP_STOPWATCH")
        receive("PAUSE_STOPWATCH")
        // These 5 s pass while paused, so the total stays at the 2 s of the lap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        val stopwatch = AppController.instance.getStopwatch()
        assertEquals(listOf(2000L), stopwatch.laps)
        assertEquals(2000L, stopwatch.totalTime)
        receive("RESET_STOPWATCH")
        assertEquals(0L, stopwatch.totalTime)
        // Reset also writes a lap count of 0; the default of -1 tells a missing key apart from a
        // stored zero.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("sw_lap_count", -1))
    }
}
