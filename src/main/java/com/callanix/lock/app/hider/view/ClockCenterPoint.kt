/*
 * Draws a dot of radius 20 at the centre of the view. The centre and the paint are set up on the
 * first onDraw only, so a later resize keeps the first centre. dotRadius, centerX and centerY are
 * public, so values a caller sets after that first draw are used from then on.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ClockCenterPoint(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    private var height = 0
    var dotRadius = 0
    var centerX = 0
    var centerY = 0
    var paint: Paint? = null
    private var initialized = false
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initialized) {
            initialized = true
            this.height = getHeight()
            this.centerX = width / 2
            this.centerY = this.height / 2
            dotRadius = 20
            Math.min(this.height.toDouble(), width.toDouble())
            paint = Paint()
            initialized = true
        }
        // reset clears every earlier setting, so the colour, style, width and anti-aliasing below
        // are applied again on each draw.
        paint?.reset()
        paint?.color = 0
        paint?.style = Paint.Style.FILL
        paint?.strokeWidth = 0.0f
        paint?.isAntiAlias = true
        if (paint != null) {
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                dotRadius.toFloat(),
                paint!!
            )
        }
    }
}
