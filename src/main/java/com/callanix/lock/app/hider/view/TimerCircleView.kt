package com.callanix.lock.app.hider.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.launcher.actions.TimerModel
import com.callanix.lock.app.hider.R

/**
 * The ring around a timer's time (TimerItem): a grey track with an arc in the theme colour for
 * the part of the timer that remains, drawn clockwise from the top. A timer that is due shows the
 * whole ring in the theme colour.
 */
class TimerCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The timer drawn; TimerItem sets it and asks for a redraw when the model changes. */
    @JvmField var timer: TimerModel? = null

    private val strokeSize = 6f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeSize
        color = 0xFF9E9E9E.toInt()
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeSize
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.theme_color)
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = timer ?: return
        val inset = strokeSize / 2f
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, trackPaint)

        val remaining = model.remainingMillis
        val fraction = when {
            remaining <= 0L || model.totalLength <= 0L -> if (model.isExpired || model.isMissed) 1f else 0f
            else -> minOf(1f, remaining.toFloat() / model.totalLength)
        }
        if (fraction > 0f) {
            canvas.drawArc(bounds, -90f, 360f * fraction, false, arcPaint)
        }
        // A running timer's arc shrinks with every frame.
        if (model.isRunning) {
            postInvalidateOnAnimation()
        }
    }
}
