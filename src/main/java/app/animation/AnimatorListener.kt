package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.launcher.grid.GridAnimationListener
import app.launcher.grid.GridAnimator

/** Kind 2: a home grid animation ended; [animator] may start again and [listener] is told. */
class AnimatorListener(
    private val kind: Int,
    private val animator: GridAnimator,
    private val listener: GridAnimationListener,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animator.animationStarted = false
        listener.onAnimationFinished()
    }
}
