package com.callanix.lock.app.hider

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.binding.RecyclerPanelBinding
import app.dialog.PrefsUtils
import app.dialog.getBooleanPref
import app.dialog.setBooleanPref
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.ui.activity.LanguageActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Waits in left-out/ until the cluster compiles: the start and the language choice (issue 5). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Before
    fun offline() {
        // Offline the splash takes its handler path only, so no step runs on another thread.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
    }

    private fun nextScreenAfterSplash(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunOpensLanguage() {
        assertEquals(LanguageActivity::class.java.name, nextScreenAfterSplash()?.component?.className)
    }

    @Test
    fun chosenLanguageOpensDashboard() {
        setBooleanPref("lng", true)
        assertEquals(DashboardActivity::class.java.name, nextScreenAfterSplash()?.component?.className)
    }

    @Test
    fun doneAppliesTheSelectedLanguage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java).putExtra("IS_FROM_SPLASH", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val binding = activity.binding as RecyclerPanelBinding
        shadowOf(Looper.getMainLooper()).idle()
        binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        binding.headerBinding.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(getBooleanPref("lng", false))
        assertEquals("hi", PrefsUtils.getString("language_key", ""))
        assertEquals("hi", Locale.getDefault().language)
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
