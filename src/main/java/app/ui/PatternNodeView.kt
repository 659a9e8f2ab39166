package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * One dot of the pattern view. [nodeId] is the number the dot adds to a drawn pattern; the state
 * is 0 normal, 1 selected, 2 correct and 3 wrong, each drawn in its own colour.
 */
class PatternNodeView(context: Context, val nodeId: Int) : View(context) {
    var state: Int = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setState(state: Int) {
        if (this.state == state) return
        this.state = state
        invalidate()
    }

    /** Centre of the dot in the parent's coordinates. */
    val centerX: Float get() = left + width / 2f
    val centerY: Float get() = top + height / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val full = minOf(width, height) / 2f
        paint.color = when (state) {
            1 -> Color.parseColor("#2196F3")
            2 -> Color.parseColor("#4CAF50")
            3 -> Color.parseColor("#F44336")
            else -> Color.parseColor("#9E9E9E")
        }
        // A selected dot grows to show it is part of the pattern.
        val radius = if (state == 0) full * 0.3f else full * 0.5f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
