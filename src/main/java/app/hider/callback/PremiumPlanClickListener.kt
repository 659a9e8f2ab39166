/*
 * Handles taps on the three plan cards of the premium screen, where selectedPlan 0, 1 or any other
 * value picks the card. Each branch records the choice in the activity's offerCount, gives the
 * chosen card the bordered background and the other two the gray one, and puts a right arrow on
 * the action button. It then uses one activity flag to choose the button text and whether the
 * price label shows. All three listeners write the same views, so the last tap decides the
 * screen's state.
 */
package app.hider.callback

import android.view.View
import app.binding.PremiumBinding
import androidx.core.content.ContextCompat as AppContextHolder
import app.helpers.AndroidUtils
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.PremiumActivity

class PremiumPlanClickListener(
    private val bindingx: PremiumActivity,
    private val binding: PremiumBinding,
    private val selectedPlan: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (selectedPlan) {
            0 -> {
                // offerCount is 1-based while selectedPlan is 0-based: plan 0 stores 1, plan 1
                // stores 2, and the third plan stores 3.
                bindingx.offerCount = 1
                binding.card1.setBackground(d_2.y(bindingx, R.drawable.bg_with_border))
                binding.card2.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                binding.card3.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                // The first two plans make both badges visible. The third branch leaves them as
                // they were.
                AndroidUtils.setVisible(binding.badgeOne)
                AndroidUtils.setVisible(binding.badgeTwo)
                // ContextCompat.getDrawable can return null, in which case the button gets no
                // right drawable.
                val drawableRight = AppContextHolder.getDrawable(bindingx, R.drawable.ic_right)
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    /* left = */ null,
                    /* top = */ null,
                    /* right = */ drawableRight,
                    /* bottom = */ null
                )

                // When isTimerRunning is true, the button offers a free trial and the price label
                // shows the first card's price text followed by productId. Otherwise the button
                // reads subscribe and the label is hidden.
                if (bindingx.isTimerRunning) {
                    binding.actionButton.setText(R.string.start_free_trial)
                    // Compound drawable padding is given in pixels, so 20 is not scaled for screen
                    // density.
                    binding.actionButton.setCompoundDrawablePadding(20)
                    // The concatenation adds no separator, so any spacing has to be part of one of
                    // the two strings.
                    binding.priceLabel.text = binding.priceOne.text.toString() + bindingx.productId
                    AndroidUtils.setVisible(binding.priceLabel)
                } else {
                    binding.actionButton.setText(R.string.subscribe)
                    binding.actionButton.setCompoundDrawablePadding(20)
                    AndroidUtils.setInvisible(binding.priceLabel)
                }
            }
            1 -> {
                bindingx.offerCount = 2
                binding.card2.setBackground(d_2.y(bindingx, R.drawable.bg_with_border))
                binding.card1.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                binding.card3.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                AndroidUtils.setVisible(binding.badgeOne)
                AndroidUtils.setVisible(binding.badgeTwo)
                val drawableRight = AppContextHolder.getDrawable(bindingx, R.drawable.ic_right)
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    /* left = */ null,
                    /* top = */ null,
                    /* right = */ drawableRight,
                    /* bottom = */ null
                )
                // The second plan switches on isAdShown and appends priceText to the second card's
                // price text. For example, if priceTwo shows a price and isAdShown is true, the
                // label reads that price immediately followed by priceText.
                if (bindingx.isAdShown) {
                    binding.actionButton.setText(R.string.start_free_trial)
                    binding.actionButton.setCompoundDrawablePadding(20)
                    binding.priceLabel.text = binding.priceTwo.text.toString() + bindingx.priceText
                    AndroidUtils.setVisible(binding.priceLabel)
                } else {
                    binding.actionButton.setCompoundDrawablePadding(20)
                    binding.actionButton.setText(R.string.subscribe)
                    AndroidUtils.setInvisible(binding.priceLabel)
                }
            }
            else -> {
                bindingx.offerCount = 3
                binding.card3.setBackground(d_2.y(bindingx, R.drawable.bg_with_border))
                binding.card1.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                binding.card2.setBackground(d_2.y(bindingx, R.drawable.bg_with_gray_border))
                val drawableRight = AppContextHolder.getDrawable(bindingx, R.drawable.ic_right)
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    /* left = */ null,
                    /* top = */ null,
                    /* right = */ drawableRight,
                    /* bottom = */ null
                )
                // The third plan switches on isInternetAvailable and appends pendingSku to
                // priceThree's text. Here the padding is set before the label is hidden and the
                // text changes.
                if (bindingx.isInternetAvailable) {
                    binding.actionButton.setText(R.string.start_free_trial)
                    binding.actionButton.setCompoundDrawablePadding(20)
                    binding.priceLabel.text = binding.priceThree.text.toString() + bindingx.pendingSku
                    AndroidUtils.setVisible(binding.priceLabel)
                } else {
                    binding.actionButton.setCompoundDrawablePadding(20)
                    AndroidUtils.setInvisible(binding.priceLabel)
                    binding.actionButton.setText(R.string.subscribe)
                }
            }
        }
    }
}
