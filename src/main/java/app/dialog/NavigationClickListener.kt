/*
 * Handles clicks on dialog entries that lead to other screens, chosen by mode. Mode 0 opens the
 * intruder screen, mode 1 opens recovery for the clock lock, mode 2 opens the terms page, and any
 * other value opens the privacy page in a web view. Each path closes the shared dialog through
 * DialogHelper before starting its activity. The two web pages first need a usable network;
 * without one, a toast is shown, the dialog stays open and nothing starts.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import app.helpers.AndroidUtils.Companion.showToastOnUi
import app.media.move.NetworkUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import com.callanix.lock.app.hider.ui.activity.WebViewActivity

class NavigationClickListener(
    private val activity: Activity,
    private val ownerActivity: Activity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                DialogHelper.dismissDialog()
                activity.startActivity(Intent(ownerActivity, IntruderActivity::class.java))
            }

            1 -> {
                DialogHelper.dismissDialog()
                // This passes the stored clock password, or null when none is saved, and marks the
                // request as coming from the clock rather than the splash screen.
                val intent = Intent(activity, RecoveryActivity::class.java)
                    .putExtra("IS_FROM_CLOCK", true)
                    .putExtra("CLOCK_PASS", getStringPref("CLOCK_PASSWORD", null))
                    .putExtra("IS_FROM_SPLASH", false)

                // IS_CHANGE is only added when a security answer is already stored; otherwise the
                // extra is absent and the receiver sees its default.
                if (getStringPref("CLOCK_LOCK_QUES_ANS", null) != null) {
                    intent.putExtra("IS_CHANGE", true)
                }
                ownerActivity.startActivity(intent)
            }

            2 -> {
                // A validated network skips the second check. Otherwise the basic availability
                // check must pass, so the page is only blocked when both checks report no
                // connection.
                if (!activity.isNetworkValidated()) {
                    val hasInternet = NetworkUtils.isNetworkAvailable(activity)
                    if (!hasInternet) {
                        ownerActivity.showToastOnUi(
                            activity.getString(R.string.check_internet_connection),
                            false
                        )
                        return
                    }
                }

                DialogHelper.dismissDialog()
                val intent = Intent(activity, WebViewActivity::class.java)
                    .putExtra("TERMS_CONDITION", true)
                ownerActivity.startActivity(intent)
            }

            else -> {
                // This applies the same network rule as mode 2, here before the privacy page.
                if (!activity.isNetworkValidated()) {
                    val hasInternet = NetworkUtils.isNetworkAvailable(activity)
                    if (!hasInternet) {
                        ownerActivity.showToastOnUi(
                            activity.getString(R.string.check_internet_connection),
                            false
                        )
                        return
                    }
                }

                DialogHelper.dismissDialog()
                val intent = Intent(activity, WebViewActivity::class.java)
                    .putExtra("PRIVACY_POLICY", true)
                ownerActivity.startActivity(intent)
            }
        }
    }
}
