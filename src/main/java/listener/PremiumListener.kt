package listener

import app.billing.PurchaseCallbacks
import app.binding.PremiumBinding
import app.dialog.getSecondsUntilNextReward
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import app.hider.callback.PremiumCallbacks
import app.hider.callback.PremiumCountdownTimer
import app.hider.callback.PremiumPriceUpdater
import com.android.billingclient.api.Purchase
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import com.callanix.lock.app.hider.ui.activity.PremiumActivity.Companion.handlePurchaseSuccess

/**
 * PremiumActivity's billing listener (the one caller passes false and kind 15). Once billing is
 * connected it loads the plan and offer prices and runs the 24-hour offer countdown; a completed
 * purchase makes the user premium through handlePurchaseSuccess.
 */
class PremiumListener(
    private val activity: PremiumActivity,
    private val binding: PremiumBinding,
    private val flag: Boolean,
    private val kind: Int
) : PurchaseCallbacks {

    override fun onSetupFinished() {
        if (!AndroidUtils.isActivityAlive(activity)) return
        val helper = activity.billingHelper ?: return
        // The week price comes first: kind 0 then asks for the month and six-month prices.
        helper.m(getStringPref("oneWeek", ""), PremiumPriceUpdater(activity, binding, 0))
        helper.l(getStringPref("key_offer_price_1", ""), PremiumPriceUpdater(activity, binding, 1))
        helper.l(getStringPref("key_offer_price_2", ""), PremiumPriceUpdater(activity, binding, 2))
        val seconds = getSecondsUntilNextReward()
        val timer = PremiumCountdownTimer(binding, activity, seconds * 1000L)
        if (seconds > 0L) {
            timer.start()
            // Plays the timer sound unless one of the two offers is already owned.
            helper.s(getStringPref("key_offer_price_1", ""), PremiumCallbacks(activity, 5))
        } else {
            // The offer time is over: the screen shows the regular lifetime offer.
            timer.onFinish()
        }
    }

    override fun onQueryComplete() {}

    override fun onPurchaseUpdated(productId: String, purchase: Purchase) {
        activity.handlePurchaseSuccess(productId)
    }

    override fun onError() {
        if (AndroidUtils.isActivityAlive(activity)) {
            AndroidUtils.showToast(activity, activity.getString(R.string.something_went_wrong))
        }
    }
}
