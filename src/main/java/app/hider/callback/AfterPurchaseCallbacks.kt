/*
 * Boolean result handler for the post-purchase premium screen, where kind chooses the step. On a
 * false result kinds 0 and 2 call dialogHelper.s with the key_offer_price_2 product and a fresh
 * handler of kind 1 or 3, so that call's result comes back into the matching branch. On a true
 * result kinds 0 and 1 query in-app purchases for the first or second offer product, and kind 2
 * and every other kind hide the action row icon.
 */
package app.hider.callback

import android.view.View
import app.billing.BooleanCallback
import app.binding.ActionRowBinding
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import app.hider.callback2.CallbackAdapter
import app.params.QueryParamsBuilder
import app.query.PurchaseQueryHandler
import com.callanix.lock.app.hider.ui.activity.AfterPurchasePremiumActivity

class AfterPurchaseCallbacks(private val activity: AfterPurchasePremiumActivity, private val kind: Int) :
    BooleanCallback {

    /**
     * Every branch first checks that the activity is still alive, so a result that arrives after
     * it is gone changes nothing.
     */
    override fun onResult2(success: Boolean) {
        when (kind) {
            0 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        val helper = activity.dialogHelper
                        if (helper != null) {
                            val productId = getStringPref("key_offer_price_1", "")
                            val callback = CallbackAdapter(activity, 5)
                            // The nullable cast gives null when c is null and the query is
                            // skipped; a non-null c of another type would throw.
                            val billingClient = helper.c as com.android.billingclient.api.e_2?
                            if (billingClient != null) {
                                // Query existing in-app purchases for this product.
                                val params = QueryParamsBuilder()
                                params.productType = "inapp"
                                billingClient.b(params.build(), PurchaseQueryHandler(16, helper, productId, callback))
                            }
                        }
                    } else {
                        activity.dialogHelper?.s(
                            getStringPref("key_offer_price_2", ""),
                            AfterPurchaseCallbacks(activity, 1)
                        )
                    }
            }
            // Kind 1 is only created as the follow-up of kind 0; a false result here ends the
            // chain.
            1 -> {
                if (AndroidUtils.isActivityAlive(activity) && success) {
                    val helper = activity.dialogHelper
                    if (helper != null) {
                        val productId = getStringPref("key_offer_price_2", "")
                        val callback = CallbackAdapter(activity, 5)
                        val billingClient = helper.c as com.android.billingclient.api.e_2?
                        if (billingClient != null) {
                            val params = QueryParamsBuilder()
                            params.productType = "inapp"
                            billingClient.b(params.build(), PurchaseQueryHandler(16, helper, productId, callback))
                        }
                    }
                }
            }
            2 -> {
                if (AndroidUtils.isActivityAlive(activity))
                    if (success) {
                        (activity.binding!! as ActionRowBinding).icon.visibility = View.GONE
                    } else {
                        activity.dialogHelper?.s(
                            getStringPref("key_offer_price_2", ""),
                            AfterPurchaseCallbacks(activity, 3)
                        )
                    }
            }
            else -> {
                // Kind 3, the follow-up of kind 2, and any other kind act only on a true result.
                if (AndroidUtils.isActivityAlive(activity) && success) {
                    (activity.binding!! as ActionRowBinding).icon.visibility = View.GONE
                }
            }
        }
    }
}
