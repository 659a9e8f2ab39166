/*
 * On BOOT_COMPLETED, sets Constant.isPasswordSet and refreshes the home screen, but only when the
 * receiving context is a LauncherGoogleActivity; every received action is logged first.
 */
package com.callanix.lock.app.hider.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.util.Constant

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            AndroidUtils.log("onReceive: ${intent.action}")
            if (intent.action == Intent.ACTION_BOOT_COMPLETED)
                updateHomeScreenList(context)
        }
    }

    private fun updateHomeScreenList(context: Context?) {
        if (context != null) {
            // Any other context type, such as an application context, makes this call a no-op.
            if (context is LauncherGoogleActivity) {
                Constant.isPasswordSet = true
                context.refreshHomeScreen()
            }
        }
    }
}
