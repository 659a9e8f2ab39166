/*
 * Drives two launcher screens under Robolectric and checks their effects through preferences,
 * started intents and view visibility. The first test installs fake apps and a rival home app,
 * then hides one app and then a second one. For the second hide it taps Set and expects that
 * selection parked under TEMP_HIDE_APP_LIST, while HIDE_APP_LIST keeps its first value. The second
 * test follows idView through the hide-icon guide dialog. Both poll with idleUntil because loading
 * and saving finish asynchronously.
 */
package com.callanix.lock.app.hider.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.binding.RecyclerListBinding
import app.dialog.DialogHelper
import app.dialog.getStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.ActivityHintLauncherBinding
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The set-home dialog's callback after a later hide, and the hide-icon guide's dismiss. */
@RunWith(RobolectricTestRunner::class)
class HomeLauncherDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls at most 100 times, idling the main looper and then sleeping 50 ms. It gives up quietly
     * after about five seconds, so the assertions after it report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }

    @Test
    fun appsHiddenWhileNotHomeWaitAsATempListWhenTheUserGoesToSetHome() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        Constant.isFirstLaunch = false
        val pm = shadowOf(app.packageManager)
        // Packages ending in "home" get a HOME filter and the rest a LAUNCHER filter, so alpha and
        // beta appear as hideable apps. Each label is the package name.
        for (pkg in listOf("com.example.alpha", "com.example.beta", "com.example.home")) {
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg } })
            val category = if (pkg.endsWith("home")) Intent.CATEGORY_HOME else Intent.CATEGORY_LAUNCHER
            pm.addIntentFilterForActivity(pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main")).let { ComponentName(pkg, it.name) }, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(category); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // Making com.example.home the preferred home keeps the app under test out of the home role
        // for the later hide.
        @Suppress("DEPRECATION")
        app.packageManager.addPreferredActivity(IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) },
            IntentFilter.MATCH_CATEGORY_EMPTY, null, ComponentName("com.example.home", "com.example.home.Main"))
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        fun hide(position: Int): AllAppsActivity {
            val list = Robolectric.buildActivity(AllAppsActivity::class.java).setup().get()
            val binding = list.binding as RecyclerListBinding
            // Rows exist only after the async app load and a layout pass. So the test waits for
            // two items, measures with unspecified specs and lays out 1080 by 2000 before looking
            // up a holder.
            idleUntil { (binding.recyclerView.adapter?.itemCount ?: 0) >= 2 }
            binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 2000)
            binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            binding.counterText.performClick()
            return list
        }
        hide(0)
        // Waits until the first hide has written HIDE_APP_LIST; that value is kept to prove the
        // second hide leaves it alone.
        idleUntil { getStringPref("HIDE_APP_LIST", null) != null }
        val hidden = getStringPref("HIDE_APP_LIST", null)

        // A later hide while the app isn't home asks to set it home; Set opens the settings.
        val list = hide(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSet).performClick()
        // This host has no home-settings screen, so the app-management settings open.
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(list).nextStartedActivity.action)
        idleUntil { getStringPref("TEMP_HIDE_APP_LIST", null) != null }
        // The parked list is the Gson JSON of the activity's selectedApps, while the committed
        // list stays as the first hide left it.
        assertEquals(com.google.gson.Gson().toJson(list.selectedApps), getStringPref("TEMP_HIDE_APP_LIST", null))
        assertEquals(hidden, getStringPref("HIDE_APP_LIST", null))
    }

    @Test
    fun hideIconGuideShowsTheHintViewUntilItIsDismissed() {
        val hint = Robolectric.buildActivity(HintLauncherActivity::class.java).setup().get()
        val binding = hint.binding as ActivityHintLauncherBinding
        binding.tvHowItWorks.performClick()
        val guide = DialogHelper.currentDialog!!
        assertTrue(guide.isShowing)
        assertEquals(View.VISIBLE, binding.idView.visibility)
        guide.findViewById<View>(R.id.tvGotIt).performClick()
        // Dialog dismiss listeners run from a posted message, so the looper is drained before
        // idView is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.idView.visibility)
    }
}
