/*
 * Draws a fixed-height gradient strip over the bottom of a RecyclerView, fading into the
 * activity's colorBackground. The constructor reads that colour once, builds 21 colour stops from
 * it and sizes the strip from a dimension resource. After that, onDrawOver only repositions and
 * paints the same drawable on each pass.
 */
package app.clock

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import androidx.core.graphics.ColorUtils
import theme.ThemeAttrs
import com.callanix.lock.app.hider.R
import kotlin.math.roundToInt

/**
 * Paints a gradient from transparent to the theme's background colour along the bottom edge of a list.
 */
class GradientItemDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
    val gradient: GradientDrawable
    val colors = IntArray(21)
    val offset: Int

    companion object {
        @JvmField
        val alphaSteps = intArrayOf(
            0, 26, 51, 77, 102, 128,
            137, 147, 157, 167, 177,
            186, 196, 206, 216, 226,
            235, 245, 255,
            255, 255
        )
    }

    init {
        gradient = GradientDrawable()
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        val attrs = ThemeAttrs.ATTR_BUFFER
        // ATTR_BUFFER is a shared array that this code overwrites, so the write and
        // obtainStyledAttributes run under its lock; Color.RED is used when the theme gives no
        // colour.
        val array = synchronized(attrs) {
            attrs[0] = android.R.attr.colorBackground
            activity.obtainStyledAttributes(attrs)
        }
        val baseColor = try {
            array.getColor(0, Color.RED)
        } finally {
            array.recycle()
        }
        fillColors(baseColor)
        gradient.colors = colors
        // The strip is 1.2 times the dimension resource, so a 150 px dimension gives an offset of
        // 180 px.
        offset = (1.2f * activity.resources.getDimensionPixelSize(R.dimen.dimen_50_dp)).roundToInt()
    }

    private fun fillColors(color: Int) {
        for (i in colors.indices) {
            colors[i] = ColorUtils.setAlphaComponent(color, alphaSteps[i])
        }
    }

    override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val width = view.width
        val height = view.height
        // The bounds are recomputed on every draw, so a resized list stays covered. With a height
        // of 1000 and an offset of 180, the strip spans y 820 to 1000, drawn above the items.
        gradient.setBounds(0, height - offset, width, height)
        gradient.draw(canvas)
    }
}
