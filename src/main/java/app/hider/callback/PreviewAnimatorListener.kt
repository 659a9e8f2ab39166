/*
 * Chains launcher preview animations. When one animation ends, it sets the two preview images and
 * card colours for the chosen mode. It then plays the activity's two fade-in animators together
 * and attaches a LauncherAnimationListener in mode 0. Starting an animation only raises the
 * activity's isAnimating flag; cancel and repeat do nothing.
 */
package app.hider.callback

import android.animation.Animator
import android.animation.AnimatorSet
import app.binding.CardPairBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity

class PreviewAnimatorListener(
    private val activity: LauncherSelectionActivity,
    private val mode: Int,
    private val binding: CardPairBinding,
    private val colorA: Int,
    private val colorB: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        val action = {
            when (mode) {
                // Modes 1 and 2 swap both the images and which colour goes to which card: mode 1
                // gives colorA to the first card, mode 2 gives it colorB. Other modes change
                // neither but still run the fades.
                1 -> {
                    binding.iconOne.setImageResource(R.drawable.img_launcher_preview)
                    binding.iconTwo.setImageResource(R.drawable.img_launcher_preview_2)
                    binding.firstCard.setCardBackgroundColor(colorA)
                    binding.secondCard.setCardBackgroundColor(colorB)
                }
                2 -> {
                    binding.iconOne.setImageResource(R.drawable.img_new_launcher_preview)
                    binding.iconTwo.setImageResource(R.drawable.img_new_launcher_preview_2)
                    binding.firstCard.setCardBackgroundColor(colorB)
                    binding.secondCard.setCardBackgroundColor(colorA)
                }
            }
            AnimatorSet().apply {
                val one = activity.fadeInPreviewOne
                val two = activity.fadeInPreviewTwo
                // If either fade animator is null, the set is never started and no listener is
                // added.
                if (one != null && two != null) {
                    playTogether(one, two)
                    start()
                    addListener(LauncherAnimationListener(activity, 0))
                }
            }
        }

        action()
    }

    override fun onAnimationStart(animation: Animator) {
        {
            activity.isAnimating = true
        }()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
