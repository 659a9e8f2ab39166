package app.spotlight

import android.graphics.PointF
import android.view.View
import app.shapes.RoundedRectShape
import app.targets.TargetListener
import app.ui.ShadowStyle

/** One spotlight target: the cut-out [shape] at [anchor], its [effect] halo and the [overlay] hint view over it. */
class HighlightTarget(
    val anchor: PointF,
    val shape: RoundedRectShape,
    val effect: ShadowStyle,
    val overlay: View?,
    val listener: TargetListener
)
