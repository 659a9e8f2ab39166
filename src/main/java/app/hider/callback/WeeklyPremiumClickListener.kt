/*
 * Routes clicks on the weekly premium screen by action code. Code 0 passes the stored weekly
 * product id and a WeeklyPremiumPurchaseListener to the billing helper, 1 closes the screen, 2
 * opens WebViewActivity with the terms flag, and any other value opens it with the privacy flag.
 * Both web pages open only when isNetworkValidated passes; otherwise a check-connection toast is
 * shown.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import app.dialog.getStringPref
import app.dialog.isNetworkValidated
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.WebViewActivity
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity

internal class WeeklyPremiumClickListener(
    private val activity: WeeklyPremiumActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With no billing helper, the click does nothing.
                val helper = activity.billingHelper
                if (helper != null) {
                    // The product id is read from preferences on every click and falls back to an
                    // empty string when unset.
                    helper.t(
                        getStringPref("oneWeekPremium", ""),
                        WeeklyPremiumPurchaseListener(activity)
                    )
                }
            }

            1 -> {
                activity.closeScreen()
            }

            2 -> {
                if (isNetworkValidated(activity)) {
                    // WebViewActivity receives only one Boolean extra set to true, which marks the
                    // page being opened.
                    activity.startActivity(
                        Intent(
                            activity,
                            WebViewActivity::class.java
                        ).putExtra("TERMS_CONDITION", true)
                    )
                } else {
                    val string = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showToastOnUi(activity, string, false)
                }
            }

            else -> {
                if (isNetworkValidated(activity)) {
                    activity.startActivity(
                        Intent(
                            activity,
                            WebViewActivity::class.java
                        ).putExtra("PRIVACY_POLICY", true)
                    )
                } else {
                    val string = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showToastOnUi(activity, string, false)
                }
            }
        }

    }
}
