package app.launcher.grid

import android.animation.ValueAnimator
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid

/** The state of one home grid animation: its value now, and whether it has been started. */
class GridAnimator {
    var animationStarted = false
    var currentValue = 1f
}

/** Told when a home grid animation has ended. */
interface GridAnimationListener {
    fun onAnimationFinished()
}

/** Moves [animator]'s value with each frame and redraws [grid]. */
class GridAnimationUpdater(
    private val animator: GridAnimator,
    private val grid: HomeScreenGrid,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        animator.currentValue = animation.animatedValue as Float
        grid.invalidate()
    }
}
