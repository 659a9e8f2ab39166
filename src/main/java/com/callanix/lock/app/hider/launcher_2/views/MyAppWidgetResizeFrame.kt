package com.callanix.lock.app.hider.launcher_2.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * The frame drawn around a widget being resized on the home screen grid. [frameRect] is the widget's
 * place in pixels, [cellsRect] its cells (left..right, top..bottom, inclusive). Dragging an edge
 * moves it by whole cells, never below [minResizeWidthCells] x [minResizeHeightCells] and never
 * onto [occupiedCells]; when the finger lifts the listener gets the new cells.
 */
class MyAppWidgetResizeFrame(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    var frameRect = Rect()
    var cellsRect = Rect()
    var cellWidth = 0
    var cellHeight = 0
    var sideMargins = Rect()
    var minResizeWidthCells = 1
    var minResizeHeightCells = 1
    val occupiedCells = ArrayList<Pair<Int, Int>>()

    private var onResizeListener: ((Rect) -> Unit)? = null
    private var dragEdge = NONE
    private val touchSlop = resources.displayMetrics.density * 24
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
        color = Color.WHITE
    }

    init {
        setWillNotDraw(false)
    }

    fun setOnResizeListener(listener: (Rect) -> Unit) {
        onResizeListener = listener
    }

    /** Places the frame over [frameRect]. */
    fun updateFrame() {
        x = frameRect.left.toFloat()
        y = frameRect.top.toFloat()
        layoutParams = (layoutParams ?: generateDefaultLayoutParams()).apply {
            width = frameRect.width()
            height = frameRect.height()
        }
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The edge nearest to the touch, if within reach, is the one dragged.
                val px = event.rawX - frameRect.left - (parent as? android.view.View)?.let { locationX(it) }.orZero()
                val py = event.rawY - frameRect.top - (parent as? android.view.View)?.let { locationY(it) }.orZero()
                dragEdge = when {
                    px < touchSlop -> LEFT
                    px > frameRect.width() - touchSlop -> RIGHT
                    py < touchSlop -> TOP
                    py > frameRect.height() - touchSlop -> BOTTOM
                    else -> NONE
                }
                if (dragEdge == NONE) return performClick()
            }
            MotionEvent.ACTION_MOVE -> if (dragEdge != NONE && cellWidth > 0 && cellHeight > 0) {
                val parentX = (parent as? android.view.View)?.let { locationX(it) }.orZero()
                val parentY = (parent as? android.view.View)?.let { locationY(it) }.orZero()
                val cellX = ((event.rawX - parentX - sideMargins.left) / cellWidth).toInt()
                val cellY = ((event.rawY - parentY - sideMargins.top) / cellHeight).toInt()
                // The grid's last row is the dock, so a widget ends at the row above it.
                val lastColumn = com.bumptech.glide.c_2.A(context).homeColumnCount - 1
                val lastRow = com.bumptech.glide.c_2.A(context).homeRowCount - 2
                val wanted = Rect(cellsRect)
                when (dragEdge) {
                    LEFT -> wanted.left = cellX.coerceAtMost(cellsRect.right - minResizeWidthCells + 1).coerceAtLeast(0)
                    RIGHT -> wanted.right = cellX.coerceAtLeast(cellsRect.left + minResizeWidthCells - 1).coerceAtMost(lastColumn)
                    TOP -> wanted.top = cellY.coerceAtMost(cellsRect.bottom - minResizeHeightCells + 1).coerceAtLeast(0)
                    BOTTOM -> wanted.bottom = cellY.coerceAtLeast(cellsRect.top + minResizeHeightCells - 1).coerceAtMost(lastRow)
                }
                if (wanted != cellsRect && isFree(wanted)) {
                    cellsRect = wanted
                    frameRect = Rect(
                        sideMargins.left + wanted.left * cellWidth, sideMargins.top + wanted.top * cellHeight,
                        sideMargins.left + (wanted.right + 1) * cellWidth, sideMargins.top + (wanted.bottom + 1) * cellHeight
                    )
                    updateFrame()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragEdge != NONE) onResizeListener?.invoke(Rect(cellsRect))
                dragEdge = NONE
            }
        }
        return true
    }

    private fun isFree(cells: Rect): Boolean {
        for (x in cells.left..cells.right) {
            for (y in cells.top..cells.bottom) {
                if (occupiedCells.contains(Pair(x, y))) return false
            }
        }
        return true
    }

    private fun locationX(view: android.view.View): Float = IntArray(2).also { view.getLocationOnScreen(it) }[0].toFloat()

    private fun locationY(view: android.view.View): Float = IntArray(2).also { view.getLocationOnScreen(it) }[1].toFloat()

    private fun Float?.orZero(): Float = this ?: 0f

    private companion object {
        const val NONE = 0
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 3
        const val BOTTOM = 4
    }
}
