package app.ui

import android.view.animation.Animation
import com.callanix.lock.app.hider.view.ClocksHands

/**
 * Ends a hand's turn back to twelve (kind 0 hour, 1 minute): the animation is cleared and the
 * hand's own rotation set to 0, so later drags start from twelve.
 */
class ImageViewHolder(val hand: ClocksHands, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        hand.clearAnimation()
        hand.pivotX = hand.width / 2f
        hand.pivotY = hand.height / 1.5f
        hand.rotation = 0f
        if (kind == 0) hand.mHour = 0 else hand.minuteAngle = 0f
    }
}
