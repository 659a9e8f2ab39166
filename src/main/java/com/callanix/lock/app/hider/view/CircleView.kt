/*
 * Draws one filled circle whose centre, radius and colour come from XML attributes and can be
 * recomputed from gravity. When gravity is set, every layout and every layout-direction change
 * recomputes the centre, and possibly the radius, from the view's size. Only the areas of the old
 * and new circle are then invalidated. setFillColor and setRadius likewise repaint just the
 * circle's bounding square. The companion exposes both values as Property objects.
 */
package com.callanix.lock.app.hider.view

import app.ui.ThumbnailFactory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.view.Gravity
import android.view.View

import com.callanix.lock.app.hider.R

class CircleView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    // Each circle keeps its own paint, gravity, centre and radius.
    private val fillPaint: Paint = Paint()
    private var gravity = 0
    private var centerX = 0f
    private var centerY = 0f
    private var mRadius = 0f

    /**
     * Unset attributes leave the circle at the origin with radius 0, gravity 0 (no recomputation)
     * and colour -1, which is opaque white. recycle must come after the last read.
     */
    init {
        val typedArrayObtainStyledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.CircleView, 0, 0
        )
        gravity = typedArrayObtainStyledAttributes.getInt(R.styleable.CircleView_android_gravity, 0)
        centerX = typedArrayObtainStyledAttributes.getDimension(R.styleable.CircleView_centerX, 0.0f)
        centerY = typedArrayObtainStyledAttributes.getDimension(R.styleable.CircleView_centerY, 0.0f)
        mRadius = typedArrayObtainStyledAttributes.getDimension(R.styleable.CircleView_radius, 0.0f)
        fillPaint.color = typedArrayObtainStyledAttributes.getColor(R.styleable.CircleView_fillColor, -0x1)
        typedArrayObtainStyledAttributes.recycle()
    }

    fun getColor(): Int {
        return fillPaint.color
    }

    fun getGravity(): Int {
        return gravity
    }

    fun getMRadius(): Float {
        return mRadius
    }

    fun setFillColor(color: Int) {
        if (fillPaint.color != color) {
            fillPaint.color = color
            invalidateCircle(centerX, centerY, mRadius)
        }
    }

    /**
     * Invalidating with the larger radius covers both circles: shrinking from 40 to 30 repaints
     * the radius-40 square, so no old edge is left behind.
     */
    fun setRadius(radius: Float) {
        if (mRadius != radius) {
            val oldRadius = mRadius
            mRadius = radius
            invalidateCircle(centerX, centerY, Math.max(oldRadius, radius))
        }
    }

    /**
     * The square is widened by half a pixel before truncation: cx 50, cy 50 and r 20 give 29 for
     * left and top, and 70 for right and bottom.
     */
    fun invalidateCircle(cx: Float, cy: Float, r: Float) {
        invalidate(
            (((cx - r) - 0.5f).toInt()),
            (((cy - r) - 0.5f).toInt()),
            ((cx + r + 0.5f).toInt()),
            ((cy + r + 0.5f).toInt())
        )
    }

    /**
     * Without a background the circle is the only thing drawn, so nothing overlaps and alpha can
     * be applied without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return this.background != null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, mRadius, fillPaint)
    }

    /**
     * Gravity positions depend on width and height, which are final only after layout, so they are
     * recomputed on every pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (gravity != 0) {
            applyGravity(gravity, this.layoutDirection)
        }
    }

    /**
     * Start and end gravity resolve to left or right by direction, so a direction change needs a
     * new position.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (gravity != 0) {
            applyGravity(gravity, layoutDirection)
        }
    }

    /**
     * A masked value not listed below leaves that field as it was. Example: gravity 119 on a
     * 200x100 view gives 119 and 7 = 7, so centerX is 100. It gives 119 and 112 = 112, so centerY
     * is 50. And 119 and 0x77 = 119 sets the radius to min(200, 100) / 2 = 50.
     */
    fun applyGravity(gravity: Int, layoutDirection: Int) {
        val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
        val right = mRadius
        val oldCenterX = centerX
        val mCY = centerY
        when (absoluteGravity and 7) {
            1 -> centerX = width / 2f
            3 -> centerX = 0.0f
            5 -> centerX = width.toFloat()
            7 -> centerX = width / 2f
        }
        when (absoluteGravity and 112) {
            16 -> centerY = height / 2f
            48 -> centerY = 0.0f
            80 -> centerY = height.toFloat()
            112 -> centerY = height / 2f
        }
        when (absoluteGravity and 0x77) {
            7 -> mRadius = width / 2f
            112 -> mRadius = height / 2f
            119 -> mRadius = (Math.min(
                width.toDouble(),
                height.toDouble()
            ) / 2f).toFloat()
        }
        // The old centre and radius were kept in locals, so both the vacated area and the new one
        // are repainted.
        if ((oldCenterX != centerX || mCY != centerY) || right != mRadius) {
            invalidateCircle(oldCenterX, mCY, right)
            invalidateCircle(centerX, centerY, mRadius)
        }
    }

    /**
     * Typed Property handles for fill colour and radius, built by ThumbnailFactory, for code such
     * as ObjectAnimator that takes a Property.
     */
    companion object {
        @JvmStatic
        val fillColor: Property<CircleView, Int> =
            ThumbnailFactory(Int::class.java, "fillColor", 7)

        @JvmStatic
        val radius: Property<CircleView, Float> =
            ThumbnailFactory(Float::class.java, "radius", 8)
    }
}
