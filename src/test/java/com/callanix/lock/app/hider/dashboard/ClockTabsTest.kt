/*
 * Tests the clock's Timers and Stopwatch tabs and its settings screen by tapping the dashboard's
 * tabs, keypad and buttons, then reading the timers and stopwatch that AppController holds. The
 * dashboard's three buttons act on the shown tab: the middle one starts, pauses or creates a
 * timer, and the side ones add, lap, reset or delete. Time is moved with Robolectric's system
 * clock, and every tap is followed by idling the main looper so posted updates land before the
 * checks.
 */
package com.callanix.lock.app.hider.dashboard

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.setStringPref
import app.launcher.actions.TimerState
import clock.StopwatchFragment
import clock.TimerFragment
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.dashboard.activity.ExpiredTimerActivity
import com.callanix.lock.app.hider.dashboard.model.TimerItem
import com.callanix.lock.app.hider.dashboard.settings.SettingsActivity
import dialog.AppController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The clock's Timers and Stopwatch tabs, used through the dashboard's bottom bar and buttons. */
@RunWith(RobolectricTestRunner::class)
class ClockTabsTest {
    private lateinit var dashboard: DashboardActivity
    /**
     * A getter, so each read asks AppController again and sees the timers as they are after the
     * latest taps.
     */
    private val timers get() = AppController.instance.getTimers()

    @Before
    fun openTheClock() {
        // A password and security answer are stored before the dashboard is built, so it opens
        // with both already set.
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View?) {
        view!!.performClick()
        idle()
    }

    /**
     * Taps the bottom-bar item with that id.
     */
    private fun tab(id: Int) = tap(dashboard.findViewById(id))

    private fun timersPage(): TimerFragment {
        tab(R.id.idMenuTimer)
        return dashboard.getCurrentFragment() as TimerFragment
    }

    /** Types [keys] on the timers page's keypad and starts the new timer. */
    private fun newTimer(page: TimerFragment, vararg keys: Int) {
        for (key in keys) tap(page.requireView().findViewById(key))
        tap(dashboard.fabButton)
    }

    private fun shownItem(page: TimerFragment): TimerItem {
        val id = timers[page.timerPager.currentItem].id
        // Pager children need not follow page order, so the shown view is found by its tag, which
        // holds the shown timer's id.
        return (0 until page.timerPager.childCount).map { page.timerPager.getChildAt(it) as TimerItem }.first { it.tag == id }
    }

    @Test
    fun afterTheDashboardIsRecreatedTheTimersTabStillAddsATimer() {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        // Recreating replaces the activity, so the dashboard field is pointed at the new instance
        // before its tab is used.
        controller.recreate()
        dashboard = controller.get()
        idle()
        newTimer(timersPage(), R.id.timer_setup_digit_1, R.id.timer_setup_digit_0, R.id.timer_setup_digit_0)
        assertEquals(1, timers.size)
    }

    @Test
    fun theTimersTabAddsTwoTimersStartsPausesAddsAMinuteResetsAndDeletesOne() {
        val page = timersPage()
        assertEquals(View.VISIBLE, page.createView!!.visibility)
        // Digits 1, 0, 0 read as 1:00, a 60 000 ms timer that starts running at once.
        newTimer(page, R.id.timer_setup_digit_1, R.id.timer_setup_digit_0, R.id.timer_setup_digit_0)
        assertEquals(TimerState.RUNNING, timers[0].state)
        assertEquals(60_000L, timers[0].length)

        tap(dashboard.rightButton) // add another
        // Digits 2, 0, 0, 0, 0 read as 2:00:00, so the second timer is 2 × 3 600 000 ms and
        // becomes the shown page.
        newTimer(page, R.id.timer_setup_digit_2, R.id.timer_setup_digit_0, R.id.timer_setup_digit_0, R.id.timer_setup_digit_0, R.id.timer_setup_digit_0)
        assertEquals(2, timers.size)
        assertEquals(1, page.timerPager.currentItem)
        assertEquals(2 * 3_600_000L, timers[1].length)

        tap(dashboard.fabButton) // pause
        assertEquals(TimerState.PAUSED, timers[1].state)
        assertEquals(dashboard.getString(R.string.timer_start), dashboard.fabButton!!.contentDescription)
        // The item's button resets a paused timer and adds a minute to a running one, as the next
        // taps show.
        tap(shownItem(page).resetAddButton) // reset
        assertEquals(TimerState.RESET, timers[1].state)
        tap(dashboard.fabButton) // start
        tap(shownItem(page).resetAddButton) // +1:00
        assertEquals(TimerState.RUNNING, timers[1].state)
        assertTrue(timers[1].remainingMillis > 2 * 3_600_000L)
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        idle()
        // About 2:01:00 minus 100 ms remain, and the text still reads 2:01:00.
        assertEquals("2:01:00", shownItem(page).timeTextView.text.toString())

        tap(dashboard.leftButton) // delete the shown one
        // Only the shown second timer is removed, leaving the first 1:00 timer.
        assertEquals(listOf(60_000L), timers.map { it.length })
    }

    @Test
    fun aRunningTimerThatRunsOutOpensTheExpiredScreenWhichStopsIt() {
        // Digit 5 makes a five-second timer, so after six seconds its alarm is due.
        newTimer(timersPage(), R.id.timer_setup_digit_5)
        val context = RuntimeEnvironment.getApplication() as Context
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        // The alarm's PendingIntent is fired by hand, since the shadow AlarmManager only records
        // it.
        alarm!!.operation!!.send()
        idle()
        assertEquals(TimerState.EXPIRED, timers[0].state)

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(2147483644)
        // The expired screen is built from the intent the notification would show full screen.
        val screen = Robolectric.buildActivity(ExpiredTimerActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent)
            .setup().get()
        assertEquals(1, screen.findViewById<LinearLayout>(R.id.llExpiredTimers).childCount)
        tap(screen.findViewById(R.id.btnDismiss))
        assertEquals(TimerState.RESET, timers[0].state)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theStopwatchTabStartsLapsTwicePausesAndResets() {
        tab(R.id.idMenuStopwatch)
        val page = dashboard.getCurrentFragment() as StopwatchFragment
        val laps = page.requireView().findViewById<LinearLayout>(R.id.laps_list)
        tap(dashboard.fabButton) // start
        // Laps at 1.5 s and 2 s later: the older lap totals 1.5 s, the newer lasts 2 s, and the
        // paused display shows 3.5 s in all.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        tap(dashboard.rightButton) // lap
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tap(dashboard.rightButton) // lap
        tap(dashboard.fabButton) // pause
        assertEquals(2, laps.childCount)
        // The newest lap first: 2 s after the first lap at 1.5 s.
        assertTrue(laps.getChildAt(0).findViewById<TextView>(R.id.lap_time).text.startsWith("00:02."))
        assertTrue(laps.getChildAt(1).findViewById<TextView>(R.id.lap_total).text.startsWith("00:01.5"))
        assertTrue(page.requireView().findViewById<TextView>(R.id.stopwatch_time_text).text.startsWith("00:03.5"))

        tap(dashboard.leftButton) // reset
        assertEquals(0, laps.childCount)
        // Reset clears every lap and returns the display to zero.
        assertEquals("00:00.00", page.requireView().findViewById<TextView>(R.id.stopwatch_time_text).text.toString())
    }

    @Test
    fun clockSettingsStoreTheSwitchAndTurningItOnAsksTheSystemForAccess() {
        fun open(): SettingsActivity {
            val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            idle()
            return screen
        }
        val screen = open()
        val page = screen.supportFragmentManager.findFragmentById(R.id.flSettings) as SettingsActivity.SettingsFragment
        // The first row of the settings list is the modify_system_settings switch; tapping it
        // stores true and asks the system for write-settings access.
        tap(page.listView.getChildAt(0))
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("modify_system_settings", false))
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).nextStartedActivityForResult.intent.action)

        // A second settings screen reads the stored value back, so its switch shows checked.
        val again = open().supportFragmentManager.findFragmentById(R.id.flSettings) as SettingsActivity.SettingsFragment
        assertTrue(again.findPreference<SwitchPreferenceCompat>("modify_system_settings")!!.isChecked)
    }
}
