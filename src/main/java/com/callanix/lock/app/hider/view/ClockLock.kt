/*
 * Draws one stroked circle centred in the view. The first onDraw caches the height, the centre and
 * a radius of half the smaller side minus 50 of padding, and later draws reuse those cached
 * values.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class ClockLock : View {
     var initialized = false

     var paint: Paint? = null
     var padding = 0
     var radius = 0
     var centerX = 0
     var centerY = 0

    @JvmField
    var viewHeight = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs only once, so a later size change keeps the old geometry; a 400×300 view gets
        // centre (200, 150) and radius 300/2 − 50 = 100.
        if (!initialized) {
            initialized = true
            viewHeight = height
            val width = width
            padding = 50
            centerX = width / 2
            centerY = viewHeight / 2
            val smallerDimen = min(viewHeight, width)
            radius = smallerDimen / 2 - padding
            paint = Paint()
            val rect = Rect()
            initialized = true
        }
        val p = paint
        p!!.reset()
        p.color = Color.TRANSPARENT
        p.style = Paint.Style.STROKE
        p.strokeWidth = 0f
        p.isAntiAlias = true
        // The circle is drawn 40 beyond the cached radius, which is 140 in that example.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius + 40).toFloat(), paint!!)
    }


    var mHourRot = 0f
    var mMinLocation = 0f
}
