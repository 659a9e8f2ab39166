package app.spotlight

import android.animation.TimeInterpolator
import android.view.ViewGroup
import app.events.EventCallback

/**
 * A running spotlight: [overlayView] is added to [container] at once; [start] shows the first of
 * [targets] (after the fade-in), [finish] fades the overlay out and removes it.
 */
class SpotlightController(
    val overlayView: SpotlightOverlayView,
    val targets: Array<HighlightTarget>,
    val duration: Long,
    val interpolator: TimeInterpolator,
    val container: ViewGroup,
    val listener: EventCallback?
) {
    init {
        container.addView(overlayView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun start() {
        if (targets.isNotEmpty()) overlayView.show(targets[0])
    }

    fun finish() {
        overlayView.animate().alpha(0.0f).setDuration(duration).setInterpolator(interpolator)
            .withEndAction { container.removeView(overlayView) }
            .start()
    }
}
