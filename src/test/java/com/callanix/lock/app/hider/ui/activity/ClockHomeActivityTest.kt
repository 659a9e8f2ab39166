package com.callanix.lock.app.hider.ui.activity

import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

// Vault home after an unlock: its tiles open their screens; without storage access the permission
// panel asks for it; back shows the exit dialog.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockHomeActivityTest {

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
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClockHomeActivity::class.java)
            .putExtra("IS_FROM_SPLASH", true)
        val activity = Robolectric.buildActivity(ClockHomeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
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
        val expected = mapOf(
            0 to Pair(MediaActivity::class.java, 2), 1 to Pair(MediaActivity::class.java, 1),
            5 to Pair(MediaActivity::class.java, 4), 6 to Pair(MediaActivity::class.java, 3),
            4 to Pair(NoteContactActivity::class.java, 1), 7 to Pair(PasswordActivity::class.java, -1),
            8 to Pair(RecycleBinActivity::class.java, -1),
        )
        for ((position, target) in expected) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(target.first.name, started.component!!.className)
            if (target.second >= 0) {
                assertEquals(target.second, started.getIntExtra(if (target.first == MediaActivity::class.java) "MEDIA_TYPE" else "DATA_TYPE", -1))
            }
        }

        home.indicatorBackground.performClick()
        ShadowLooper.idleMainLooper()
        val contacts = shadowOf(activity).nextStartedActivity
        assertEquals(NoteContactActivity::class.java.name, contacts.component!!.className)
        assertEquals(3, contacts.getIntExtra("DATA_TYPE", -1))

        home.divider.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(BrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutStorageThePanelAsksForAllFilesAccessAndBackShowsExitDialog() {
        val activity = open(false)
        val home = activity.binding as OnboardingBinding
        assertEquals(View.GONE, home.pageContainer.visibility)
        assertEquals(View.VISIBLE, home.buttonBinding.root.visibility)

        home.buttonBinding.button.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)

        allFilesAccess(true)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
