package app.clock

import android.view.View
import android.view.ViewTreeObserver

/**
 * Waits for the digital clock's first layout, then shows the spotlight over it (TaskDispatcher
 * kind 1 reads [clock] from this holder, the clock's place and the [spotlight] hint view).
 */
class SpotlightPreDrawListener(
    val clock: ClockFragment,
    val spotlight: View,
    val observer: ViewTreeObserver
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (observer.isAlive) observer.removeOnPreDrawListener(this)
        else clock.digitalClock?.viewTreeObserver?.removeOnPreDrawListener(this)
        clock.digitalClock?.post(TaskDispatcher(1, this, IntArray(2), spotlight))
        return true
    }
}
