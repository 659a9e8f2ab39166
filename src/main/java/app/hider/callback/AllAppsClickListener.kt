/*
 * Dispatches clicks on the all-apps screen according to the action given at construction. The
 * branches show an interstitial ad, rebuild the views, open notification hiding, ask to set the
 * home launcher, or start saving the selected apps as hidden. Most branches check that the
 * activity is still alive before touching the UI.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import launcher.shortcut.ActionDispatcher
import app.dialog.DialogHelper
import app.dialog.getBooleanPref
import app.dialog.isDefaultLauncher
import app.dialog.showSetHomeLauncherDialog
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.util.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllAppsClickListener(private val activity : AllAppsActivity, private val action : Int) : View.OnClickListener{

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.showInterstitialAd(null, true)
                }
            }
            1 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.initViews()
                }
            }
            2 -> {
                // With access already granted, the hide-notification screen opens directly.
                // Otherwise the permission dialog's answer is routed to AllAppsActionCallback in
                // mode 0, which launches the matching settings page.
                if (activity.isNotificationAccessGranted()) {
                    activity.startActivity(Intent(activity, HideNotificationActivity::class.java))
                } else {
                    if (AndroidUtils.isActivityAlive(activity)) {
                        DialogHelper.showNotificationPermissionDialog(activity, AllAppsActionCallback(activity, 0))
                    }
                }
            }
            3 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    val callback = VaultPathSupplier(0)
                    if (AndroidUtils.isActivityAlive(activity)) {
                        showSetHomeLauncherDialog(activity, AppActionLambda(0, activity, callback)::run)
                    }
                }
            }
            else -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    // isPasswordSet is set before the first-time check, so it stays true even when
                    // the click then returns early with nothing selected.
                    Constant.isPasswordSet = true
                    // On the first hide, nothing happens until at least one app is selected
                    if (getBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", true) && activity.selectedApps.isEmpty()) {
                        return
                    }
                    // The save job is started on the IO dispatcher on the first hide or when this
                    // app is already the default launcher. Otherwise the set-home-launcher dialog
                    // is shown, with an ActionDispatcher in mode 2 wrapped in AppActionLambda as
                    // its callback.
                    if (getBooleanPref("IS_HIDE_APP_FOR_FIRST_TIME", true) || activity.isDefaultLauncher()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            HideAppsSaveJob(activity, false, true)
                        }
                    } else {
                        val callback = ActionDispatcher(activity, 2)
                        if (AndroidUtils.isActivityAlive(activity)) {
                            showSetHomeLauncherDialog(activity, AppActionLambda(0, activity, callback)::run)
                        }
                    }
                }
            }
        }
    }
}
