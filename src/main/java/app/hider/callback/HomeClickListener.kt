/*
 * Routes clicks on the home screen to one destination, chosen by the action integer fixed at
 * construction, so one listener class serves several buttons. Actions 0 and 2 call d_2.q0 with the
 * "Interstitial_Home_Screen" key and an AdCloseListener, and so does any value that is not 0 to 3.
 * Action 0 and the fallback branch build an intent and give it to that listener. Action 2 passes
 * null with the flag set to true. Action 1 opens the premium screen, and action 3 asks for storage
 * access in a way that depends on the Android version.
 */
package app.hider.callback

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.dialog.openPremiumScreen
import com.callanix.lock.app.hider.browser.BrowserActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity

/**
 * The action is not checked when the listener is built. It is read on every click, and any value
 * other than 0 to 3 takes the browser branch.
 */
class HomeClickListener(
    private val homeActivity: ClockHomeActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = homeActivity

        when (action) {
            0 -> {
                // The note/contact screen is targeted with DATA_TYPE 3. The intent is not started
                // here but handed to the AdCloseListener.
                val intent = Intent(activity, NoteContactActivity::class.java)
                    .putExtra("DATA_TYPE", 3)
                com.bumptech.glide.d_2.q0(
                    activity,
                    "Interstitial_Home_Screen",
                    AdCloseListener(activity, false, intent, 2)
                )
            }

            1 -> {
                openPremiumScreen(activity, null, null, "home_icon", null)
            }

            2 -> {
                // Unlike the other branches routed through d_2.q0, this one prepares no intent and
                // passes true as the flag.
                com.bumptech.glide.d_2.q0(
                    activity,
                    "Interstitial_Home_Screen",
                    AdCloseListener(activity, true, null, 2)
                )
            }

            3 -> {
                // Android 11+ grants storage through the all-files access settings screen
                val legacyLauncher = activity.permissionLauncher
                val settingsLauncher = activity.settingsLauncher

                // VERSION_CODES.R is API 30. From that level the settings launcher is used, and
                // the permission launcher is used only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        // The per-app screen is tried first, addressed by a URI of the form
                        // "package:" followed by this app's package name.
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setData(Uri.parse(String.format("package:%s", activity.packageName)))
                        settingsLauncher.launch(intent)
                    } catch (e: Exception) {
                        // If launching the per-app intent throws, the general all-files access
                        // screen is opened instead, with no package data.
                        val intent = Intent().setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        settingsLauncher.launch(intent)
                    }
                } else {
                    // Below API 30, both legacy storage permissions are requested together in one
                    // launch.
                    legacyLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }
            }

            else -> {
                // Fallback for every action value other than 0 to 3.
                val intent = Intent(activity, BrowserActivity::class.java)
                com.bumptech.glide.d_2.q0(
                    activity,
                    "Interstitial_Home_Screen",
                    AdCloseListener(activity, false, intent, 2)
                )
            }
        }
    }
}
