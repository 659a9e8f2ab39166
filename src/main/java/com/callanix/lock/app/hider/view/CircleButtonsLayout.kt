/*
 * Fits a timer's controls to a round face. After the normal FrameLayout measure, it takes the time
 * view's smaller side minus inset as the circle size. It then sets the reset button's bottom
 * margin and the label's top margin to a sixth of that size, and caps the label's width so it fits
 * inside the circle at that height.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.callanix.lock.app.hider.R

import kotlin.math.sqrt

class CircleButtonsLayout(context: Context?, attrs: AttributeSet?) :
    FrameLayout(context!!, attrs) {
    private var timeView: View? = null
    private var labelView: TextView? = null
    private var resetButton: Button? = null
    /**
     * A dimension resource, doubled, that is subtracted from the smaller side to give innerSize.
     */
    val inset: Float = this.context.resources.getDimension(2131165772) * 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The three children are looked up again on each measure until all are found; any that are
        // still missing are skipped below.
        if (labelView == null || timeView == null || resetButton == null) {
            timeView = findViewById(R.id.timer_time)
            labelView = findViewById<View>(R.id.timer_label) as TextView?
            resetButton = findViewById(R.id.reset_add)
        }
        val view = timeView

        if (view != null) {
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight
            // Example: a 300x400 time view with inset 40 gives min 300 and innerSize 260. Both
            // margins start at 260 / 6 = 43. Because the width is the smaller side, they grow by
            // (400 - 300) / 2 = 50 to 93, which moves them from the view's edges onto the centred
            // circle.
            val min = Math.min(
                measuredWidth.toDouble(),
                measuredHeight.toDouble()
            ).toInt()
            val innerSize = (min - inset).toInt()
            val button = resetButton
            if (button != null) {
                val layoutParams = button.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    val newBottomMargin = innerSize / 6
                    layoutParams.bottomMargin = newBottomMargin
                    if (min == measuredWidth) {
                        layoutParams.bottomMargin =
                            ((measuredHeight - measuredWidth) / 2) + newBottomMargin
                    }
                }
            }

            labelView?.let { textView: TextView ->
                val layoutParams = textView.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    val newTopMargin = innerSize / 6
                    layoutParams.topMargin = newTopMargin
                    if (min == measuredWidth) {
                        layoutParams.topMargin =
                            ((measuredHeight - measuredWidth) / 2) + newTopMargin
                    }
                    val halfSize = innerSize / 2
                    // Continuing the example: halfSize 130 and 400 / 2 - 93 = 107 give 2 * sqrt(23
                    // * 237), about 147, as maxWidth. A label edge farther than halfSize from the
                    // centre makes the product negative, sqrt returns NaN, and toInt turns that
                    // into 0.
                    val topMargin = (measuredHeight / 2) - layoutParams.topMargin
                    // Width of the circle's chord at the label's top edge
                    val sqrt = sqrt((((halfSize - topMargin) * (halfSize + topMargin))).toDouble()) * 2
                    labelView?.maxWidth = sqrt.toInt()
                }
            }
        }
    }
}
