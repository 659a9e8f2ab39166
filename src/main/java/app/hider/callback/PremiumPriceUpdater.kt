/*
 * Fills the premium screen with product prices as billing details arrive, with kind choosing which
 * plan's views a ProductInfo updates. The weekly result (kind 0) must come first: it stores the
 * weekly price in activity.leftVolume and then asks billingHelper.m for the month and six-month
 * products with handlers of kinds 3 and 4, whose discount figures are computed against that price.
 * Kinds 1 and 2 and the default branch fill the two one-off offer prices. Every branch, when the
 * activity is alive, replaces a loading indicator with the price views.
 */
package app.hider.callback

import app.billing.AdListener
import app.billing.ProductInfo
import app.binding.PremiumBinding as ActivityPremiumBinding
import androidx.core.content.ContextCompat as ContextHelper
import app.dialog.getStringPref
import app.dialog.getSecondsUntilNextReward
import app.helpers.AndroidUtils
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.PremiumActivity
import java.util.Locale

class PremiumPriceUpdater(
    private val activity: PremiumActivity,
    private val binding: ActivityPremiumBinding,
    private val kind: Int
) : AdListener {

    override fun onProductInfo(info: ProductInfo) {
        when (kind) {
            0 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    // leftVolume keeps the weekly price for kinds 3 and 4 to multiply.
                    activity.leftVolume = info.priceAmount.toFloat()
                    activity.pendingSku = info.billingPeriod
                    binding.weekPriceText.text = "${info.formattedPrice}/"
                    activity.isInternetAvailable = info.hasFreeTrial
                    AndroidUtils.setGone(binding.weekPriceProgress)
                    AndroidUtils.setVisible(binding.weekPriceLayout)
                    activity.billingHelper?.m(
                        getStringPref("oneMonth", ""),
                        PremiumPriceUpdater(activity, binding, 3)
                    )
                }
                // Unlike the month request this one sits outside the alive check, so the six-month
                // details are requested even when the activity is gone; kind 4 then checks again
                // itself.
                activity.billingHelper?.m(
                    getStringPref("sixMonth", ""),
                    PremiumPriceUpdater(activity, binding, 4)
                )
            }
            1 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    AndroidUtils.setGone(binding.firstOfferProgress)
                    AndroidUtils.setVisible(binding.firstOfferPriceText)
                    binding.firstOfferPriceText.text = info.formattedPrice
                }
            }
            2 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    // While getSecondsUntilNextReward is positive the default offer layout shows,
                    // otherwise the alternate one; the default branch always shows the alternate
                    // layout.
                    if (getSecondsUntilNextReward() > 0L) {
                        AndroidUtils.setVisible(binding.defaultOfferLayout)
                        AndroidUtils.setGone(binding.alternateOfferLayout)
                    } else {
                        AndroidUtils.setGone(binding.defaultOfferLayout)
                        AndroidUtils.setVisible(binding.alternateOfferLayout)
                    }
                    AndroidUtils.setGone(binding.secondOfferProgress)
                    AndroidUtils.setVisible(binding.secondOfferPriceText)
                    binding.secondOfferPriceText.text = info.formattedPrice
                }
            }
            3 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.isTimerRunning = info.hasFreeTrial
                    activity.productId = info.billingPeriod
                    activity.rightVolume = info.priceAmount.toFloat()
                    binding.monthPriceText.text = "${info.formattedPrice}/"
                    // The monthly plan is compared against four weekly payments.
                    val weeklyTotal = 4 * activity.leftVolume
                    binding.monthDiscountText.text =
                        "${c_2.j0((weeklyTotal - activity.rightVolume) * 100 / weeklyTotal)}% OFF"
                    // The comparison price is the currency symbol followed by weeklyTotal at two
                    // decimals, such as "$8.00" for the example above.
                    binding.monthOriginalPriceText.text = java.lang.String.format(
                        Locale.getDefault(), info.currencySymbol + "%.02f", weeklyTotal
                    )
                    AndroidUtils.setGone(binding.monthPriceProgress)
                    AndroidUtils.setVisible(binding.monthPriceLayout)
                }
            }
            4 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.priceText = info.billingPeriod
                    activity.volume = info.priceAmount.toFloat()
                    activity.isAdShown = info.hasFreeTrial
                    binding.sixMonthPriceText.text = "${info.formattedPrice}/"
                    // The six-month plan is compared against twenty-four weekly payments.
                    val weeklyTotal = 24 * activity.leftVolume
                    binding.sixMonthDiscountText.text =
                        "${c_2.j0((weeklyTotal - activity.volume) * 100 / weeklyTotal)}% OFF"
                    binding.sixMonthOriginalPriceText.text = java.lang.String.format(
                        Locale.getDefault(), info.currencySymbol + "%.02f", weeklyTotal
                    )
                    AndroidUtils.setGone(binding.sixMonthPriceProgress)
                    AndroidUtils.setVisible(binding.sixMonthPriceLayout)
                    // Kind 4 finishes the plan setup: the six-month card gets the highlighted
                    // border, the weekly and monthly cards the gray one, and both discount labels
                    // become visible.
                    binding.sixMonthPlanCard.background =
                        d_2.y(activity, R.drawable.bg_with_border)
                    binding.weekPlanCard.background =
                        d_2.y(activity, R.drawable.bg_with_gray_border)
                    binding.monthPlanCard.background =
                        d_2.y(activity, R.drawable.bg_with_gray_border)
                    AndroidUtils.setVisible(binding.monthDiscountText)
                    AndroidUtils.setVisible(binding.sixMonthDiscountText)
                    val drawable =
                        ContextHelper.getDrawable(activity, R.drawable.ic_right)
                    binding.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                    // isAdShown now holds the six-month plan's hasFreeTrial, so with a trial the
                    // button reads start free trial and the trial line shows
                    // formattedPrice/billingPeriod.
                    if (activity.isAdShown) {
                        binding.subscribeButton.setText(R.string.start_free_trial)
                        binding.subscribeButton.compoundDrawablePadding = 20
                        binding.trialInfoText.text = "${info.formattedPrice}/${info.billingPeriod}"
                        AndroidUtils.setVisible(binding.trialInfoText)
                    } else {
                        binding.subscribeButton.compoundDrawablePadding = 20
                        // Invisible rather than gone, the trial line keeps its space in the
                        // layout.
                        AndroidUtils.setInvisible(binding.trialInfoText)
                        binding.subscribeButton.setText(R.string.subscribe)
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 4 shows the second offer price with the alternate
                // layout, without consulting the reward timer.
                if (AndroidUtils.isActivityAlive(activity)) {
                    AndroidUtils.setGone(binding.defaultOfferLayout)
                    AndroidUtils.setVisible(binding.alternateOfferLayout)
                    AndroidUtils.setGone(binding.secondOfferProgress)
                    AndroidUtils.setVisible(binding.secondOfferPriceText)
                    binding.secondOfferPriceText.text = info.formattedPrice
                }
            }
        }
    }
}
