/*
 * Tests the app's start: the install date and retention label the application object stores, the
 * splash screen's choice of the next screen, its migration of older preferences, its vault folder
 * and day events, and the language screen both after the splash and from settings. Each test
 * builds activities through Robolectric with the network reported as absent, idles the main
 * looper, and reads the result from started intents, preferences and views. Preferences written by
 * one step, such as the "lng" flag, decide what later steps open.
 */
package com.callanix.lock.app.hider

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.RecyclerPanelBinding
import app.dialog.FileUtils
import app.dialog.PrefsUtils
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setStringPref
import app.hider.callback.SplashDayEventTask
import com.callanix.lock.app.hider.base.MyApplication
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.LanguageActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.technozer.customadstimer.AppDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The start and the language choice. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Runs before every test, so each one starts offline with a shared-storage folder present.
     */
    @Before
    fun offline() {
        // Offline the splash takes its handler path only, so no step runs on another thread.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes connectivity checks see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    }

    /**
     * Builds and sets up the splash, runs everything queued on the main thread, and returns the
     * intent it started, or null if it started none.
     */
    private fun nextScreenAfterSplash(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    /** Idles the main thread until [done], while the splash's IO coroutines run. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds with 50 ms sleeps, so it waits about five seconds of real time at most;
        // if done never turns true it returns quietly and the caller's assertions report the
        // failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun applicationStoresInstallDateAndRetentionDay() {
        // The application's onCreate has already run when the test starts, so the first label is
        // "New" and the install date lies within the last minute.
        assertEquals("New", PrefsUtils.getString("ad_retention", null))
        val installed = PrefsUtils.sharedPreferences!!.getLong("installed_date", 0L)
        assertTrue(System.currentTimeMillis() - installed in 0L..60_000L)

        // Moving the install date 50 hours back and running onCreate again is expected to give
        // "Day 2"; commit writes at once, so onCreate reads the new value.
        PrefsUtils.sharedPreferences!!.edit().putLong("installed_date", installed - 50 * 3_600_000L).commit()
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        assertEquals("Day 2", PrefsUtils.getString("ad_retention", null))
    }

    @Test
    fun firstRunOpensLanguage() {
        // With no "lng" flag stored yet, the splash opens the language screen.
        assertEquals(LanguageActivity::class.java.name, nextScreenAfterSplash()?.component?.className)
    }

    @Test
    fun chosenLanguageOpensDashboard() {
        // Once a language has been chosen, the splash skips the language screen.
        setBooleanPref("lng", true)
        assertEquals(DashboardActivity::class.java.name, nextScreenAfterSplash()?.component?.className)
    }

    @Test
    fun doneAppliesTheSelectedLanguage() {
        // With IS_FROM_SPLASH set, Done goes on to the dashboard, while the test opened without it
        // expects a result and a finish.
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java).putExtra("IS_FROM_SPLASH", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val binding = activity.binding as RecyclerPanelBinding
        shadowOf(Looper.getMainLooper()).idle()
        // Row 2 is Hindi, as the "hi" assertions below show; the row must be selected before Done
        // is pressed.
        binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        binding.headerBinding.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(getBooleanPref("lng", false))
        assertEquals("hi", PrefsUtils.getString("language_key", ""))
        // The default locale changes too, so the dashboard built next must show its title and
        // timer tab in Hindi.
        assertEquals("hi", Locale.getDefault().language)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next?.component?.className)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("घड़ी", dashboard.titleText!!.text.toString())
        assertEquals("टाइमर", dashboard.bottomBar!!.menu.findItem(R.id.idMenuTimer).title.toString())
    }

    @Test
    fun splashGoesOnWithoutTheSharedHandler() {
        // The field is saved and put back in finally, so later tests in the same process see its
        // value even when the assertion fails.
        val handler = AppDataUtils.t
        AppDataUtils.t = null
        try {
            assertEquals(LanguageActivity::class.java.name, nextScreenAfterSplash()?.component?.className)
        } finally {
            AppDataUtils.t = handler
        }
    }

    @Test
    fun updatePromptShowsOnlyAboveVersion71() {
        // Built without setup, so no start code runs; only the two direct calls below can show a
        // dialog.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        setStringPref("update_app", """{"version":71,"update_message":"old","redirect_link":"https://example.org"}""")
        // A stored version of 71 shows no dialog, while 72 shows one carrying the stored message.
        splash.showUpdateDialogIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        setStringPref("update_app", """{"version":72,"update_message":"New version","redirect_link":"https://example.org"}""")
        splash.showUpdateDialogIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("New version", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun splashMigratesOldPreferences() {
        // Older values are written in three places: the app's own preferences, a "clock_vault"
        // file and the package's default-named preference file.
        PrefsUtils.sharedPreferences!!.edit().putString("SELECTED_LANGUAGE", "fr").commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("clock_vault", Context.MODE_PRIVATE)
            .edit().putString("password", "0330").commit()
        // The old security answer is stored after the first hyphen and may hold hyphens itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.callanix.lock.app.hider_preferences", Context.MODE_PRIVATE)
            .edit().putString("question anser", "0-new-york").commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The migration runs off the main thread and sets IS_OLD_KEY_RETRIEVED when done, so the
        // test polls for that flag.
        idleUntil { getBooleanPref("IS_OLD_KEY_RETRIEVED", false) }

        assertEquals("0330", getStringPref("CLOCK_PASSWORD", null))
        // Only the end is checked, since the part stored before the answer is not fixed by this
        // test.
        assertTrue(getStringPref("APP_LOCK_QUES_ANS", null)!!.endsWith("-new-york"))
        assertEquals("fr", PrefsUtils.getString("language_key", null))
        assertTrue(getBooleanPref("lng", false))
    }

    @Test
    fun splashMakesTheVaultFolderWithAllFilesAccess() {
        val context = RuntimeEnvironment.getApplication()
        // Granting the all-files access app-op for this app's uid lets the splash create its
        // folder in shared storage.
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        // Cleared first so the poll below ends only once the splash has set the folder again.
        FileUtils.intruderFolder = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { FileUtils.intruderFolder != null }

        val folder = FileUtils.intruderFolder!!
        assertTrue(folder.isDirectory)
        assertTrue(folder.path.endsWith("Pictures/.clock Vault/xrsvaijpbjluqybdbnyhsezyfg"))
    }

    @Test
    fun dayEventIsSentOnceInItsWindow() {
        // Built without setup, so only the task below acts on the stored dates.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        setBooleanPref("GETDATE", false)
        listOf("1DAYS" to -3, "2DAYS" to -2, "3DAYS" to -1, "7DAYS" to 3, "15DAYS" to 11, "30DAYS" to 26)
            .forEach { (key, days) -> setStringPref(key, splash.getDateAfterDays(days)) }
        splash.currentDate = splash.getDateAfterDays(0)
        // With these dates and today's date set, only DAY3FLAG is expected to be raised, while
        // DAY2FLAG and DAY7FLAG stay 0.
        SplashDayEventTask(splash).execute()

        assertEquals(1, getIntPref("DAY3FLAG", 0))
        assertEquals(0, getIntPref("DAY2FLAG", 0))
        assertEquals(0, getIntPref("DAY7FLAG", 0))
    }

    @Test
    fun languageFromSettingsShowsTheAppliedOneAndReturnsOk() {
        // Opened without extras, as from settings, with Russian already applied.
        PrefsUtils.setString("language_key", "ru")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = (activity.binding as RecyclerPanelBinding).recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the drawable resource the row's select icon was made from, so a row's check mark
        // can be compared by id.
        fun mark(position: Int) = shadowOf((list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<AppCompatImageView>(R.id.ivSelect)).drawable).createdFromResId
        // Row 3 is the applied language and shows as selected.
        assertEquals(R.drawable.ic_select, mark(3))

        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_unselect, mark(3))
        assertEquals(R.drawable.ic_select, mark(4))

        (activity.binding as RecyclerPanelBinding).headerBinding.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("es", PrefsUtils.getString("language_key", ""))
        // From settings, Done stores the new choice ("es" at row 4), sets RESULT_OK and finishes
        // instead of opening another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
