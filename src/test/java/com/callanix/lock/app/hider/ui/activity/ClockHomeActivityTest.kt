/*
 * Builds ClockHomeActivity under Robolectric on API 35 as though opened from the splash screen,
 * with all-files access granted or denied through its app-op, and checks what the vault home does.
 * open prepares access and shared state before building the activity, and settle polls the main
 * looper while loads finish on other threads. Preferences written before open, such as
 * APP_LOCK_LIST, USER_ENTRY_COUNT or key_next_reward_open, pick the start-up path each test
 * covers.
 */
package com.callanix.lock.app.hider.ui.activity

import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingBinding
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.setStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.services.AppLockService
import com.callanix.lock.app.hider.services.OldDataService
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

// Vault home after an unlock: its tiles open their screens; without storage access the permission
// panel asks for it; back shows the exit dialog; the start runs the services, the intruder alert,
// the premium countdown and offer, and the rate prompt; Rate us sends a low rating's feedback.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockHomeActivityTest {

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid. Calling it again while the
     * activity is shown is how the storage test grants access as if from settings.
     */
    private fun allFilesAccess(granted: Boolean) {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    private fun open(granted: Boolean): ClockHomeActivity {
        allFilesAccess(granted)
        Constant.isFirstLaunch = false
        app.dialog.DialogHelper.currentDialog = null // a dialog left by an earlier test holds back new ones
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClockHomeActivity::class.java)
            .putExtra("IS_FROM_SPLASH", true)
        val activity = Robolectric.buildActivity(ClockHomeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    // The start's loads run on background threads and post back to the main looper.
    private fun settle(done: () -> Boolean = { false }) {
        // At most 60 rounds 50 ms apart, about 3 seconds; the default done never holds, so
        // settle() with no argument always waits the full time.
        repeat(60) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }

    private fun inOneHour() {
        // Writes a moment 3,600,000 ms (one hour) ahead, with seconds truncated by the format, so
        // the countdown starts a little under an hour and reads 00:59:xx.
        val format = java.text.SimpleDateFormat("yy/MM/dd HH:mm:ss", java.util.Locale.getDefault())
        setStringPref("key_next_reward_open", format.format(java.util.Date(System.currentTimeMillis() + 3_600_000)))
    }

    @Test
    fun unlockedHomeShowsTilesAndEachTileStartsItsScreen() {
        val activity = open(true)
        val home = activity.binding as OnboardingBinding
        assertEquals(View.VISIBLE, home.pageContainer.visibility)
        assertEquals(View.GONE, home.buttonBinding.root.visibility)
        assertEquals(2, home.pager.adapter!!.itemCount)

        val grid = activity.findViewById<RecyclerView>(R.id.rvHome)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        // Grid position mapped to the expected activity and its extra: MEDIA_TYPE for
        // MediaActivity, DATA_TYPE for the others, and -1 where no extra is checked.
        val expected = mapOf(
            0 to Pair(MediaActivity::class.java, 2), 1 to Pair(MediaActivity::class.java, 1),
            5 to Pair(MediaActivity::class.java, 4), 6 to Pair(MediaActivity::class.java, 3),
            4 to Pair(NoteContactActivity::class.java, 1), 7 to Pair(PasswordActivity::class.java, -1),
            8 to Pair(RecycleBinActivity::class.java, -1), 3 to Pair(PatternCodeActivity::class.java, -1),
            9 to Pair(LauncherSelectionActivity::class.java, -1),
        )
        for ((position, target) in expected) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(target.first.name, started.component!!.className)
            if (target.second >= 0) {
                assertEquals(target.second, started.getIntExtra(if (target.first == MediaActivity::class.java) "MEDIA_TYPE" else "DATA_TYPE", -1))
            }
        }

        // indicatorBackground opens NoteContactActivity with DATA_TYPE 3.
        home.indicatorBackground.performClick()
        ShadowLooper.idleMainLooper()
        val contacts = shadowOf(activity).nextStartedActivity
        assertEquals(NoteContactActivity::class.java.name, contacts.component!!.className)
        assertEquals(3, contacts.getIntExtra("DATA_TYPE", -1))

        // divider opens the BrowserActivity.
        home.divider.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The action bar's intruder icon, and the settings icon's panel with its intruder row.
        home.iconThird.performClick()
        assertEquals(IntruderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        home.iconFourth.performClick()
        val settings = ShadowDialog.getLatestDialog()!!
        assertTrue(settings.isShowing)
        settings.findViewById<View>(R.id.idIntruder).performClick()
        assertEquals(IntruderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // On a 5G network that the system has not validated yet, the privacy policy still opens.
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_NR, true, android.net.NetworkInfo.State.CONNECTED))
        settings.findViewById<View>(R.id.idPrivacyPolicy).performClick()
        // Only the PRIVACY_POLICY extra of the started intent is checked.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("PRIVACY_POLICY", false))
    }

    @Test
    fun startWithLockedAppsStartsTheLockAndOldDataServices() {
        setStringPref("APP_LOCK_LIST", "[\"com.example.app\"]")
        open(true)
        val started = HashSet<String>()
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // Each poll drains every started service into a set until two distinct classes are seen; a
        // service started twice counts once.
        settle { generateSequence { app.nextStartedService }.forEach { started.add(it.component!!.className) }; started.size == 2 }
        assertEquals(setOf(AppLockService::class.java.name, OldDataService::class.java.name), started)
    }

    @Test
    fun caughtIntruderShowsItsAlertOnce() {
        val activity = open(true)
        // Waits for vaultDatabase before setting the flag, then calls showNextScreen directly. The
        // alert must show and the flag must drop to false so it does not show again.
        settle { activity.vaultDatabase != null }
        setBooleanPref("IS_INTRUDER_FOUND", true)
        activity.showNextScreen()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertFalse(getBooleanPref("IS_INTRUDER_FOUND", true))
    }

    @Test
    fun runningOfferShowsCountdownAndOfferSheet() {
        inOneHour()
        setBooleanPref("SHOW_HINT_HOME_SCREEN", true)
        val home = open(true).binding as OnboardingBinding
        settle { ShadowDialog.getLatestDialog() != null }
        // The header countdown has started from just under an hour.
        assertTrue(home.subtitleText.text.startsWith("00:59"))
        assertEquals(View.VISIBLE, home.secondaryLayout.visibility)
        val sheet = ShadowDialog.getLatestDialog()!!
        assertTrue(sheet.isShowing)
        // The sheet counts its seconds beside its purchases-left line.
        assertEquals(2, sheet.findViewById<android.widget.TextView>(R.id.tvSeconds).text.length)
        assertTrue(sheet.findViewById<android.widget.TextView>(R.id.tvPurchaseLeft).text.startsWith("Hurry up!"))
    }

    @Test
    fun thirdEntryFromSplashAsksForARating() {
        // With two earlier entries stored, this entry is the third.
        setIntPref("USER_ENTRY_COUNT", 2)
        open(true)
        assertTrue(ShadowDialog.getLatestDialog() is com.google.android.material.bottomsheet.BottomSheetDialog)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun lowRatingFeedbackFailsWithoutAStoreDomainAndReachesAServerThere() {
        val activity = open(true)
        val home = activity.binding as OnboardingBinding
        // Settings icon, Rate us, third star, Rate, then the feedback sheet: types the text,
        // submits, and waits for the sheet to close. actionCompleted is checked and reset so the
        // next call checks it again.
        fun submit(text: String): android.app.Dialog {
            home.iconFourth.performClick()
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.idRateUs).performClick()
            val sheet = ShadowDialog.getLatestDialog()!!
            sheet.findViewById<View>(R.id.idStar3).performClick()
            sheet.findViewById<View>(R.id.btnRate).performClick()
            val feedback = ShadowDialog.getLatestDialog()!!
            feedback.findViewById<android.widget.EditText>(R.id.etFeedback).setText(text)
            feedback.findViewById<View>(R.id.btnSubmit).performClick()
            settle { !feedback.isShowing }
            assertFalse(feedback.isShowing)
            assertTrue(activity.actionCompleted)
            activity.actionCompleted = false
            return feedback
        }
        // No store domain is set: each review ends in an error message, unrated, the vault usable.
        for (text in listOf("", "Too many ads")) {
            submit(text)
            // The toast must match the something_went_wrong string, and IS_RATED stays false.
            assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
            assertFalse(getBooleanPref("IS_RATED", false))
        }
        // After the failures, the first tile still opens MediaActivity.
        val grid = activity.findViewById<RecyclerView>(R.id.rvHome)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // One queued response with default status; the server's root URL becomes store_domain, so
        // the review request goes to it.
        val server = okhttp3.mockwebserver.MockWebServer()
        server.enqueue(okhttp3.mockwebserver.MockResponse())
        server.start()
        setStringPref("store_domain", server.url("/").toString())
        submit("Too many ads")
        // Waits up to 10 seconds for the request; a null result fails at the !!.
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        server.shutdown()
        assertEquals("/api/v3/review", request.path)
        // The body is form-encoded: fields are split on the ampersand, and the spaces in the
        // review become plus signs.
        val form = request.body.readUtf8().split("&")
        assertTrue(form.containsAll(listOf("stars=3", "review=Too+many+ads")))
        assertTrue(getBooleanPref("IS_RATED", false))
        // Collects the text of every TextView in the view tree, so the success message can be
        // found anywhere in the window.
        fun texts(v: View): List<CharSequence> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.text)
        assertTrue(texts(activity.window.decorView).any { it == activity.getString(R.string.review_success) })
    }

    @Test
    fun withoutStorageThePanelAsksForAllFilesAccessAndBackShowsExitDialog() {
        val activity = open(false)
        val home = activity.binding as OnboardingBinding
        assertEquals(View.GONE, home.pageContainer.visibility)
        assertEquals(View.VISIBLE, home.buttonBinding.root.visibility)

        // The panel's button starts the all-files access settings screen for a result.
        home.buttonBinding.button.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)

        // Back from the settings screen with access granted: the panel gives way to the pages.
        allFilesAccess(true)
        // RESULT_CANCELED while access is now granted: the activity checks access itself on
        // return.
        shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, home.pageContainer.visibility)
        assertEquals(View.GONE, home.buttonBinding.root.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs 100 ms of looper time so the exit dialog posted after back can show.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
