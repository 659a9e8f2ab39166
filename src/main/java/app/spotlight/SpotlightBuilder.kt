package app.spotlight

import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.Color
import android.view.animation.DecelerateInterpolator
import app.events.EventCallback

/** Settings of a spotlight over [activity]: fade [duration] and [interpolator], dim colour, targets and listener. */
class SpotlightBuilder(val activity: Activity) {
    var duration = DEFAULT_DURATION
    var interpolator: TimeInterpolator = DecelerateInterpolator(2.0f)
    var backgroundColor = Color.parseColor("#E6000000")
    var targets: Array<HighlightTarget>? = null
    var listener: EventCallback? = null

    companion object {
        const val DEFAULT_DURATION = 500L
    }
}
