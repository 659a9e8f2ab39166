package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/** The soft halo drawn around a spotlight target: an oval of [width] x [height] in [color]. */
class ShadowStyle(val color: Int, val width: Float, val height: Float) {

    fun draw(canvas: Canvas, anchor: PointF, paint: Paint) {
        paint.color = color
        val halfWidth = width / 2.0f
        val halfHeight = height / 2.0f
        canvas.drawOval(RectF(anchor.x - halfWidth, anchor.y - halfHeight, anchor.x + halfWidth, anchor.y + halfHeight), paint)
    }

    companion object {
        const val DEFAULT_DURATION = 500L
    }
}
