/*
 * Receives billing and ad events for the weekly premium screen. onProductInfo fills the price text
 * and purchase button once product details arrive. onResult either reports an existing purchase,
 * or logs a click event and calls the billing helper with the weekly product id. onAdClose decides
 * where the user goes after an ad closes. The UI handlers do nothing once the activity is no
 * longer alive.
 */
package app.hider.callback

import android.content.Intent
import android.util.Log
import app.ad.AdCloseListener
import app.binding.WeeklyPremiumBinding
import app.billing.AdListener
import app.billing.ProductInfo
import app.billing.ResultCallback
import app.dialog.getStringPref
import app.dialog.logFirebaseEvent
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.WeeklyPremiumActivity

internal class WeeklyPremiumPurchaseListener(private val activity: WeeklyPremiumActivity) :
    ResultCallback,
    AdCloseListener,
    AdListener {
    override fun onProductInfo(productInfo: ProductInfo) {
        if (AndroidUtils.isActivityAlive(activity)) {
            val binding = activity.binding as WeeklyPremiumBinding
            AndroidUtils.setGone(binding.loadingView)
            val price = productInfo.price
            if (!price.isNullOrEmpty()) {
                val binding1 = activity.binding as WeeklyPremiumBinding
                binding1.priceText.text = price
            }
            // A trial changes both texts: the price is joined with trialPeriod, so price "P" and
            // trialPeriod "T" give "P/T", and the button offers a free trial. Otherwise the
            // regular period is used and the button offers premium. Both branches overwrite the
            // bare price set just above.
            if (productInfo.hasTrial) {
                val fullPrice = "$price/${productInfo.trialPeriod}"

                val binding2 = activity.binding as WeeklyPremiumBinding
                binding2.priceText.text = fullPrice

                val binding3 = activity.binding as WeeklyPremiumBinding
                binding3.purchaseButton.text = activity.getString(R.string.start_free_trial)
            } else {
                val fullPrice = "$price/${productInfo.period}"

                val binding2 = activity.binding as WeeklyPremiumBinding
                binding2.priceText.text = fullPrice

                val binding3 = activity.binding as WeeklyPremiumBinding
                binding3.purchaseButton.text = activity.getString(R.string.get_premium)
            }
        }
    }


    override fun onResult(alreadyPurchased: Boolean) {
        if (AndroidUtils.isActivityAlive(activity)) {
            if (alreadyPurchased) {
                val string = activity.getString(R.string.this_product_already_purchased_)
                AndroidUtils.showMessageOnUi(activity, string)
            } else {
                // The event name is keyEvent plus a suffix; for example, keyEvent "home" logs
                // "home_weekly_click".
                Log.d("TAG", "onPurchaseSuccessfully: " + activity.keyEvent + "_weekly_click")
                logFirebaseEvent(activity, activity.keyEvent + "_weekly_click", "", "")
                val helper = activity.billingHelper
                if (helper != null) {
                    // The weekly product id comes from the same preference as the click handler
                    // and is passed with the "subs" product type.
                    helper.v(
                        activity,
                        getStringPref("oneWeekPremium", ""),
                        "subs"
                    )
                }
            }
        }
    }

    override fun onAdClose() {
        // Screens reached from splash or language setup continue to ClockHomeActivity, with
        // IS_FROM_SPLASH true only when fromSplash is set. Otherwise the activity just finishes.
        if (activity.fromSplash || activity.fromLanguage) {
            val Intent = Intent(activity, ClockHomeActivity::class.java)
            activity.startActivity(
                Intent.putExtra(
                    "IS_FROM_SPLASH",
                    activity.fromSplash
                )
            )
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
