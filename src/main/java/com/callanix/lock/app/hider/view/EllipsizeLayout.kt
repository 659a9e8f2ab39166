/*
 * Keeps a horizontal row within an exact width by truncating one ellipsizing TextView. Visible
 * children are measured at their natural width and summed with their margins; if the sum
 * overflows, that TextView's maxWidth is cut by the overflow. The cut is skipped when a second
 * ellipsizing TextView or a weighted child appears, and the normal LinearLayout measure always
 * runs afterwards with the original specs.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class EllipsizeLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            val childrenCount = childCount
            // get width from MeasureSpec passed by the parent
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            val specWidth = MeasureSpec.getSize(widthMeasureSpec)
            // UNSPECIFIED lets each child report its natural width, which the overflow check
            // needs.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.UNSPECIFIED)
            var width = 0
            var hasWeightSum = false
            var hasDynamicEllipsize = false
            var ellipsizeTextView: TextView? = null
            var i = 0
            // Stops early once the cut is ruled out.
            while (i < childrenCount && !hasDynamicEllipsize && !hasWeightSum) {
                val child = getChildAt(i)
                if (child != null && child.visibility != GONE) {
                    if (child is TextView) {
                        val textView = child
                        if (textView.ellipsize != null) {
                            if (ellipsizeTextView == null) {
                                // Clears an earlier cut so the text is measured at full length.
                                textView.maxWidth = Int.MAX_VALUE
                                ellipsizeTextView = textView
                            } else {
                                hasDynamicEllipsize = true
                            }
                        }
                    }
                    try {
                        measureChildWithMargins(child, childWidthSpec, 0, heightMeasureSpec, 0)
                    } catch (e: Exception) {
                        // Measurement failures are ignored.
                    }
                    val lp = child.layoutParams as LayoutParams
                    if (lp.weight > 0) {
                        hasWeightSum = true
                    }
                    val childWidth = child.measuredWidth
                    width += childWidth + lp.leftMargin + lp.rightMargin
                }
                i++
            }
            if (!hasDynamicEllipsize && ellipsizeTextView != null && !hasWeightSum && width != 0 && width > maxWidth) {
                // With maxWidth 300, children totalling 380 and the TextView at 200, the new limit
                // is 120; a negative result is clamped to 0.
                val reducedWidth = ellipsizeTextView.measuredWidth - (width - maxWidth)
                ellipsizeTextView.maxWidth = if (reducedWidth >= 0) reducedWidth else 0 // truncate text
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
