/*
 * Routes a click on the after-purchase premium screen to one behaviour, chosen by the action code
 * fixed at construction. Code 0 goes back. Codes 1 and 2 open the web view with a terms or privacy
 * extra if the network check passes, and otherwise show a connectivity message. Any other code
 * hands the stored offer price and a callback to the activity's dialog helper.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import app.dialog.getStringPref
import app.dialog.isNetworkValidated
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AfterPurchasePremiumActivity
import com.callanix.lock.app.hider.ui.activity.WebViewActivity

class AfterPurchaseClickListener(private val activity: AfterPurchasePremiumActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> { // Back
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> { // TermsCondition
                if (isNetworkValidated(activity)) {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("TERMS_CONDITION", true))
                } else {
                    val message = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showMessageOnUi(activity, message)
                }
            }

            2 -> { //PrivacyPolicy
                if (isNetworkValidated(activity)) {
                    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("PRIVACY_POLICY", true))
                } else {
                    val message = activity.getString(R.string.check_internet_connection)
                    AndroidUtils.showMessageOnUi(activity, message)
                }
            }

            else -> {
                // This branch catches every code other than 0, 1 and 2, including negative ones.
                // When dialogHelper is null, the safe call turns the click into a no-op.
                activity.dialogHelper?.s(getStringPref("key_offer_price_1",""),AfterPurchaseCallbacks(activity, 0))
            }
        }
    }
}
