package app.autosize

import android.text.TextPaint
import android.util.TypedValue
import android.view.View.MeasureSpec
import android.widget.TextView

/**
 * Fits [view]'s text into the space it is measured with: the largest size, up to the text size the
 * view started with, at which every line fits the width (and the lines fit the height when it is
 * bounded). [isResizing] is true while the size is being set, so the view can drop the layout
 * request that setting it raises.
 */
class AutoSizer(val view: TextView) {
    private val maxTextSize = view.textSize
    private val paint = TextPaint()
    var isResizing = false
        private set

    fun autoSize(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return
        val width = MeasureSpec.getSize(widthMeasureSpec) - view.compoundPaddingLeft - view.compoundPaddingRight
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(heightMeasureSpec) - view.compoundPaddingTop - view.compoundPaddingBottom
        if (width <= 0) return
        val lines = view.text.toString().split('\n')
        paint.set(view.paint)
        var low = 1f
        var high = maxTextSize
        if (!fits(high, lines, width, height)) {
            // Binary search to half a pixel.
            while (high - low > 0.5f) {
                val mid = (low + high) / 2f
                if (fits(mid, lines, width, height)) low = mid else high = mid
            }
            high = low
        }
        if (high != view.textSize) {
            isResizing = true
            try {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, high)
            } finally {
                isResizing = false
            }
        }
    }

    private fun fits(size: Float, lines: List<String>, width: Int, height: Int): Boolean {
        paint.textSize = size
        if (lines.any { paint.measureText(it) > width }) return false
        return paint.fontMetrics.let { (it.bottom - it.top) * lines.size } <= height
    }
}
