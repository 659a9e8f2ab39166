package app.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/** A spotlight cut-out: a [height] x [width] rectangle with corners of [radius], centred on its anchor. */
class RoundedRectShape(val height: Float, val width: Float, val radius: Float) {

    fun draw(canvas: Canvas, anchor: PointF, paint: Paint) {
        val halfWidth = width / 2.0f
        val halfHeight = height / 2.0f
        val rect = RectF(anchor.x - halfWidth, anchor.y - halfHeight, anchor.x + halfWidth, anchor.y + halfHeight)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    companion object {
        const val DEFAULT_DURATION = 500L
    }
}
