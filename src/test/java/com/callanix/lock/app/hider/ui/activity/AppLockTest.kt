/*
 * Runs AppLockActivity under Robolectric with two fake launchable apps. It answers the permission
 * dialog step by step until notifications, overlay and usage access are all granted. Then two row
 * taps must store both packages in APP_LOCK_LIST and start AppLockService. Each grant is made in
 * the shadows before the activity hears the result, so its next check finds the permission
 * present.
 */
package com.callanix.lock.app.hider.ui.activity

import android.Manifest
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.dialog.getStringPref
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.services.AppLockService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings

// Choosing apps to lock: the permission dialog asks for what the gate checks, and once granted two
// taps lock two apps and start the lock service.
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun install(pkg: String) {
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(ctx.packageManager).addActivityIfNotPresent(main)
        // A LAUNCHER filter on Main alone, so each package counts as a launchable app.
        shadowOf(ctx.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Sets the usage-stats app-op for this app's uid: MODE_ERRORED denies it and MODE_ALLOWED
     * grants it.
     */
    private fun usageAccess(mode: Int) = shadowOf(ctx.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName, mode)

    private fun row(activity: AppLockActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rvAppList)
        // Laid out at 1080 x 2000 so the holder for position exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Asserts that the latest dialog is showing, presses its tvGoToSet, and runs the looper so the
     * permission request or settings screen it starts is recorded.
     */
    private fun pressGoToSettings() {
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvGoToSet).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun grantingWhatTheDialogAsksLetsTwoAppsBeLockedAndStartsTheService() {
        // A device creates the manifest's providers at process start (androidx.startup).
        Robolectric.setupContentProvider(InitializationProvider::class.java, ctx.packageName + ".androidx-startup")
        install("com.example.chat"); install("com.example.mail")
        usageAccess(AppOpsManager.MODE_ERRORED)
        app.dialog.DialogHelper.currentDialog = null
        val activity = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
        // Polls with 50 ms pauses until installedApps holds both packages; the assertion after it
        // fails if they never arrive.
        repeat(60) { ShadowLooper.idleMainLooper(); if (activity.installedApps.size == 2) return@repeat; Thread.sleep(50) }
        assertEquals(2, activity.installedApps.size)

        // First the notification permission, asked at run time.
        row(activity, 0).performClick()
        pressGoToSettings()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Result 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))

        // Then overlay and usage access, each from its settings screen.
        row(activity, 0).performClick()
        pressGoToSettings()
        var screen = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.action)
        ShadowSettings.setCanDrawOverlays(true)
        // RESULT_CANCELED, as when the user backs out of the settings screen. The activity must
        // check the permission itself and then show the next dialog, which pressGoToSettings
        // asserts.
        shadowOf(activity).receiveResult(screen, android.app.Activity.RESULT_CANCELED, null)
        pressGoToSettings()
        screen = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, screen.action)
        usageAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(screen, android.app.Activity.RESULT_CANCELED, null)

        row(activity, 0).performClick()
        row(activity, 1).performClick()
        // Stored as a JSON array in the order the rows were tapped.
        assertEquals("[\"com.example.chat\",\"com.example.mail\"]", getStringPref("APP_LOCK_LIST", null))
        assertEquals(AppLockService::class.java.name, shadowOf(ctx).nextStartedService.component!!.className)
    }
}
