package app.spotlight

import android.graphics.PointF
import android.view.View
import app.shapes.RoundedRectShape

/** Collects a target's [anchor], [shape] and [overlay] view before a [HighlightTarget] is made of them. */
class TargetBuilder {
    var anchor: PointF = DEFAULT_ANCHOR
    var shape: RoundedRectShape = DEFAULT_SHAPE
    var overlay: View? = null

    companion object {
        val DEFAULT_ANCHOR = PointF(0.0f, 0.0f)
        val DEFAULT_SHAPE = RoundedRectShape(100.0f, 100.0f, 0.0f)
    }
}
