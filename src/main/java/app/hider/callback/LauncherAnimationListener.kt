/*
 * Acts as an animator listener for two kinds of target, chosen by type. With type 0, the
 * animation's end clears isAnimating on a LauncherSelectionActivity. With any other type, each
 * repeat acts on a Q6.b_2 object. Start and cancel do nothing, and a cancelled animator still
 * reports its end, so type 0 clears the flag either way.
 */
package app.hider.callback

import android.animation.Animator
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity

class LauncherAnimationListener(
    val target: Any,
    val type: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
             0  -> (target as LauncherSelectionActivity).isAnimating = false
            else -> { }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
             0  -> { }
            else -> {
                val loader = target as Q6.b_2
                // k flips on every repeat. With j at 330, the second repeat sets it to (330 + 60)
                // % 360 = 30, which keeps it wrapping below 360.
                loader.k = !loader.k
                // advance the angle on every second repeat
                if (loader.k) {
                    loader.j = (loader.j + 60.0f) % 360.0f
                }
            }
        }
    }
}
