/*
 * Maps the action code given at construction to one of the premium screen's click behaviours, all
 * run against the same PremiumActivity. The purchase and restore paths go through billingHelper,
 * and the safe calls skip them when it is null. The integer passed to each PremiumCallbacks marks
 * which offer started the flow. The two policy codes open the web view, or show a toast when the
 * network check fails.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import app.dialog.getSecondsUntilNextReward
import app.dialog.getStringPref
import app.dialog.isNetworkValidated
import app.dispatch2.DispatchCallback
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.WebViewActivity

class PremiumClickListener(private val activity: PremiumActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.initViews()
            }

            1 -> {
                // A positive countdown selects the first offer price with callback 0. A countdown
                // of zero or less selects the second price with callback 1.
                if (getSecondsUntilNextReward() > 0L) {
                    activity.billingHelper?.s(getStringPref("key_offer_price_1",""),PremiumCallbacks(activity, 0))
                } else {
                    activity.billingHelper?.s(getStringPref("key_offer_price_2",""),PremiumCallbacks(activity,1))
                }
            }

            2 -> {
                // Ignore repeated taps within 1.5 seconds
                if (System.currentTimeMillis() - activity.lastTimestamp >= 1500) {
                    // The timestamp lives on the activity, so every listener on that activity
                    // shares the window. Example: taps at 1000 ms and then 2400 ms differ by 1400,
                    // which is less than 1500, so the second tap is dropped. The stamp is updated
                    // before offerCount is checked.
                    activity.lastTimestamp = System.currentTimeMillis()
                    // Only offerCount values 1, 2 and 3 start a purchase. Any other value consumes
                    // the tap and does nothing else.
                    when (activity.offerCount) {
                        1 -> {
                            activity.billingHelper?.t(getStringPref("oneMonth",""),PremiumCallbacks(activity, 2))
                        }

                        2 -> {
                            activity.billingHelper?.t(getStringPref("sixMonth", ""),PremiumCallbacks(activity, 3))
                        }

                        3 -> {
                            activity.billingHelper?.t(getStringPref("oneWeek", ""),PremiumCallbacks(activity, 4))
                        }
                    }
                }
            }

            3 -> {
                activity.billingHelper?.u(DispatchCallback(activity as Any, 7))
            }

            4 -> { //PrivacyPolicy
                if (isNetworkValidated(activity)) {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("PRIVACY_POLICY", true))
                } else {
                    val message = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showToastOnUi(activity, message, false)
                }
            }

            else -> { //TermsCondition
                if (isNetworkValidated(activity)) {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("TERMS_CONDITION", true))
                } else {
                    val message = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showToastOnUi(activity, message, false)
                }
            }
        }
    }
}
