/*
 * Robolectric tests drive the clock disguise in DashboardActivity's ClockFragment the way a user
 * would. Each test seeds preferences, builds the dashboard, drags the hands to angles, confirms
 * with a centre tap, and then checks the next started activity or the stored "CLOCK_PASSWORD". The
 * angles read as times at 30° per hour and 6° per minute, so (270, 90) is 09:15, (180, 120) is
 * 06:20 and (300, 60) is 10:10. The passwords are kept as four digits, hour then minute. The
 * file-level helpers drag, enter and tapCentre do the touching and the timing, and the same steps
 * drive IntruderTest.
 */
package app.clock

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.setStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import android.content.Intent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The clock disguise: unlocking by the hands, setting and changing the time, reset by the question. */
@RunWith(RobolectricTestRunner::class)
// The centre tap is throttled by System.currentTimeMillis(); instrumenting the clock package lets
// ShadowSystemClock.advanceBy reach it, as a user's pause between taps would.
@Config(instrumentedPackages = ["app.clock"])
class ClockDisguiseTest {

    /**
     * Builds the dashboard and returns the activity with its ClockFragment. The cast fails if the
     * dashboard's current fragment is anything else.
     */
    private fun dashboard(intent: Intent? = null): Pair<DashboardActivity, ClockFragment> {
        // A given intent carries extras such as IS_CHANGE, IS_FROM_CLOCK_HOME and IS_FROM_SPLASH
        // into the activity. Without one, Robolectric's default launch intent is used.
        val controller = if (intent == null) Robolectric.buildActivity(DashboardActivity::class.java)
        else Robolectric.buildActivity(DashboardActivity::class.java, intent)
        val activity = controller.setup().get()
        // Runs the fragment work that setup posted to the main looper, so that getCurrentFragment
        // returns the clock.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.getCurrentFragment() as ClockFragment
    }

    @Test
    fun handsAtStoredTimeOpenTheVaultAndAWrongTimeDoesNot() {
        // "0915" is the 09:15 the hands must show. The answer is stored as question and answer
        // joined by "-".
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        val (activity, clock) = dashboard()

        // posToRelease is read right after the wrong entry and before the right one.
        enter(clock, 180.0, 90.0) // 06:15
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1, clock.posToRelease)

        // Only the stored time starts ClockHomeActivity.
        enter(clock, 270.0, 90.0) // 09:15
        assertEquals(ClockHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstUseStoresThePresetAndChangeAsksCurrentThenNewTwiceRefusing1010() {
        // On first use, one centre tap with no hand moved stores the preset 0330.
        setBooleanPref("SHOULD_SET_NEW_FLOW", true)
        val (_, first) = dashboard()
        tapCentre(first)
        assertEquals("0330", getStringPref("CLOCK_PASSWORD", null))

        setBooleanPref("SHOULD_SET_NEW_FLOW", false)
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        // In the change flow, entering the current time removes the stored password (it reads back
        // as null). A new time has to be entered twice before it is stored.
        val (_, clock) = dashboard(Intent().putExtra("IS_CHANGE", true))
        enter(clock, 270.0, 90.0) // current 09:15
        assertNull(getStringPref("CLOCK_PASSWORD", null))
        // 10:10 is the time that opens the recovery question (see the last test), so it is not
        // accepted as a password and nothing is stored.
        enter(clock, 300.0, 60.0) // 10:10 is refused
        assertNull(getStringPref("CLOCK_PASSWORD", null))
        enter(clock, 180.0, 120.0) // 06:20
        enter(clock, 180.0, 120.0) // again
        assertEquals("0620", getStringPref("CLOCK_PASSWORD", null))
    }

    @Test
    fun changingThePreset0330FromTheVaultSetsTheNewTimeTwice() {
        setBooleanPref("SHOULD_SET_NEW_FLOW", true)
        setStringPref("CLOCK_PASSWORD", "0330")
        // When the change starts from the vault, the current time is not asked for first.
        val (_, clock) = dashboard(Intent().putExtra("IS_CHANGE", true).putExtra("IS_FROM_CLOCK_HOME", true))
        // Moving the clock 2 s and idling runs any main-looper work posted with a delay of up to 2
        // s while the fragment starts, before the hands are touched.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shadowOf(Looper.getMainLooper()).idle()
        enter(clock, 180.0, 120.0) // 06:20
        enter(clock, 180.0, 120.0) // again
        assertEquals("0620", getStringPref("CLOCK_PASSWORD", null))
    }

    @Test
    fun theDigitalClocksPickerEntersTheTime() {
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        val (activity, clock) = dashboard()
        // A click on the digital clock opens the picker layout. Picker values 9 and 15 match the
        // stored 0915, and clicking its text view confirms them.
        clock.digitalClock!!.performClick()
        (clock.pickerLayout!!.f as NumberPicker).value = 9
        (clock.pickerLayout!!.g as NumberPicker).value = 15
        (clock.pickerLayout!!.k as TextView).performClick()
        assertEquals(ClockHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewPasswordIsSentOnToSetTheQuestion() {
        // With no password stored, the first entry and its repeat lead on to RecoveryActivity.
        val (activity, clock) = dashboard()
        enter(clock, 180.0, 120.0) // 06:20
        enter(clock, 180.0, 120.0) // again
        val started = shadowOf(activity).nextStartedActivity
        // The recovery screen is built from the intent the clock started, so it gets whatever
        // extras the clock passed along.
        val recovery = Robolectric.buildActivity(RecoveryActivity::class.java, started).setup().get()
        recovery.findViewById<EditText>(R.id.etAns).setText("rex")
        recovery.findViewById<TextView>(R.id.btnSave).performClick()
        // The default question is saved with the typed answer, and the password entered earlier
        // stays "0620".
        assertEquals("Where is my birthplace?-rex", getStringPref("CLOCK_LOCK_QUES_ANS", null))
        assertEquals("0620", getStringPref("CLOCK_PASSWORD", null))
        assertEquals(ClockHomeActivity::class.java.name, shadowOf(recovery).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNonPremiumUserFromTheSplashGetsThePremiumScreenFirst() {
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        // With this count at 1 and IS_FROM_SPLASH set, the right time leads to PremiumActivity
        // instead of the vault.
        setIntPref("after_splash_premium_dialog_show_count", 1)
        val (activity, clock) = dashboard(Intent().putExtra("IS_FROM_SPLASH", true))
        enter(clock, 270.0, 90.0) // 09:15
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tenPastTenOpensTheQuestionAndTheRightAnswerLetsANewPasswordBeSet() {
        setStringPref("CLOCK_PASSWORD", "0915")
        setStringPref("CLOCK_LOCK_QUES_ANS", "Pet name?-rex")
        val (activity, clock) = dashboard()
        // 10:10 starts the recovery screen for a result.
        enter(clock, 300.0, 60.0) // 10:10
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val recovery = Robolectric.buildActivity(RecoveryActivity::class.java, request).setup().get()
        val answer = recovery.findViewById<EditText>(R.id.etAns)
        answer.setText("cat")
        recovery.findViewById<TextView>(R.id.btnSave).performClick()
        // A wrong answer leaves the recovery screen open, and the right one finishes it with
        // RESULT_OK.
        assertEquals(false, recovery.isFinishing)
        answer.setText("rex")
        recovery.findViewById<TextView>(R.id.btnSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(recovery).resultCode)

        // Hands that result back to the dashboard, which then accepts a new time entered twice.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        enter(clock, 180.0, 120.0) // 06:20
        enter(clock, 180.0, 120.0) // again
        assertEquals("0620", getStringPref("CLOCK_PASSWORD", null))
    }
}

// Hand and centre-tap steps a user takes on the clock face (also used by IntruderTest).
/** Drags a hand so that it points at [degrees] clockwise from twelve (the hand is unrotated). */
internal fun drag(fragment: ClockFragment, hourHand: Boolean, degrees: Double) {
    // Only the hand's touch handling is used. Zero rotation puts the touch coordinates in the
    // hand's own upright frame.
    val hand = if (hourHand) fragment.hourHand else fragment.minuteHand
    hand.rotation = 0f
    val r = Math.toRadians(degrees)
    // The point is 100 px from (width/2, height/1.5) at the given angle clockwise from up. Screen
    // y grows downward, so y subtracts the cosine. For example, 90° gives (cx+100, cy) and 180°
    // gives (cx, cy+100).
    val x = hand.width / 2f + (100 * Math.sin(r)).toFloat()
    val y = hand.height / 1.5f - (100 * Math.cos(r)).toFloat()
    val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)
    // A down and an up at the same point make the whole gesture; no move events are sent.
    hand.dispatchTouchEvent(down)
    hand.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
}

/** Sets the time on the hands (first centre tap stops the live clock) and confirms it. */
internal fun enter(fragment: ClockFragment, hourDegrees: Double, minuteDegrees: Double) {
    // The centre tap here is made only while handsAnimating is false. Then the hour hand is
    // dragged before the minute hand, and a final tap confirms.
    if (!fragment.handsAnimating) tapCentre(fragment)
    drag(fragment, true, hourDegrees)
    drag(fragment, false, minuteDegrees)
    tapCentre(fragment)
}

internal fun tapCentre(fragment: ClockFragment) {
    // Each tap comes a second after the last, so consecutive taps are not throttled away. The idle
    // runs what the click posted before the caller asserts.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    fragment.centerPoint.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
