/*
 * Touches drive one shared state that drawing and the result both read. onTouchEvent passes each
 * down, move and up point to track, which finds the cell under the finger with nodeAt, adds it
 * through select to selectedNodes and lastNode, and asks for a redraw. onDraw joins the selected
 * dots in order and, while entering, draws a line from the last dot to the finger. On lift,
 * finishPattern hands the ids to the call-back, colours the dots and line by the answer and posts
 * resetRunnable, while showingResult blocks further tracking.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import app.callbacks.CallbackRunnable
import app.ui.PatternNodeView
import pattern.PatternListener
import pattern.PatternPreference

/**
 * The app-lock pattern: nine dots in a 3x3 grid. A drag over the dots selects them in order; when
 * the finger lifts, the ids entered (1 to 9, as "[1, 2, 3]") go to the call-back, whose answer is
 * 0 keep entering (cleared at once), 1 accepted or 2 rejected (shown in green or red, then cleared).
 */
class PatternLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /**
     * The selection order; each dot appears once, because track skips dots already in the list.
     */
    val selectedNodes = ArrayList<PatternNodeView>()
    var lastNode: PatternNodeView? = null
    var linePaint: Paint? = Paint()
    /**
     * Four dp, so 8 px at density 2; it is copied to linePaint only in init, and a later change
     * does not reach the stroke.
     */
    var lineWidth: Float = 4f * resources.displayMetrics.density
    var lineColor: Int = Color.parseColor("#2196F3")
    /**
     * Set on linePaint by finishPattern for answer 1 and answer 2.
     */
    private val lineCorrectColor = Color.parseColor("#4CAF50")
    private val lineErrorColor = Color.parseColor("#F44336")

    /** Clears the pattern (CallbackRunnable kind 10). */
    val resetRunnable: Runnable = CallbackRunnable(this, 10)

    /**
     * When this is null, finishPattern takes the answer as 0 and clears the pattern.
     */
    private var callBack: PatternListener? = null
    private var finishInterruptable = true
    private var touchEnabled = true
    /**
     * Set by finishPattern; in the shown code only setTouchEnabled(true) clears it.
     */
    private var showingResult = false
    private var touchX = 0f
    private var touchY = 0f

    /**
     * The wanted side is 3 × 64 + 2 × 24 = 240 dp, plus padding.
     */
    private val nodeSize = (64 * resources.displayMetrics.density).toInt()
    private val spacing = (24 * resources.displayMetrics.density).toInt()

    init {
        // A ViewGroup skips onDraw by default, so without this no lines would be drawn.
        setWillNotDraw(false)
        // Added in id order, so child index = id − 1, which onLayout and the middle-dot lookup in
        // track rely on.
        for (i in 1..9) addView(PatternNodeView(context, i))
        linePaint!!.style = Paint.Style.STROKE
        linePaint!!.strokeWidth = lineWidth
        linePaint!!.color = lineColor
        linePaint!!.isAntiAlias = true
    }

    fun setCallBack(callBack: PatternListener?) {
        this.callBack = callBack
    }

    /** Whether a new touch may cut short the shown result of the last pattern. */
    fun setFinishInterruptable(finishInterruptable: Boolean) {
        this.finishInterruptable = finishInterruptable
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
        if (enabled) showingResult = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = nodeSize * 3 + spacing * 2 + paddingLeft + paddingRight
        val width = resolveSize(wanted, widthMeasureSpec)
        val height = resolveSize(wanted, heightMeasureSpec)
        val side = minOf(width, height)
        // For example, side 720 and spacing 72 give (720 − 144) / 3 = 192; coerceAtLeast keeps the
        // cell from going negative when the gaps exceed the side.
        val cell = (side - spacing * 2).coerceAtLeast(0) / 3
        val spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        setMeasuredDimension(side, side)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val side = minOf(r - l, b - t)
        val cell = (side - spacing * 2).coerceAtLeast(0) / 3
        for (i in 0 until childCount) {
            // Child i sits in column i % 3 and row i / 3, so child 5 is at column 2, row 1.
            val x = (i % 3) * (cell + spacing)
            val y = (i / 3) * (cell + spacing)
            getChildAt(i).layout(x, y, x + cell, y + cell)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = linePaint ?: return
        for (i in 1 until selectedNodes.size) {
            val from = selectedNodes[i - 1]
            val to = selectedNodes[i]
            canvas.drawLine(from.centerX, from.centerY, to.centerX, to.centerY, paint)
        }
        val last = lastNode
        // The line to the finger is hidden while a result is shown.
        if (last != null && !showingResult) canvas.drawLine(last.centerX, last.centerY, touchX, touchY, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch ends a shown result early by cancelling the posted reset and running
                // it now.
                if (showingResult && finishInterruptable) {
                    removeCallbacks(resetRunnable)
                    resetRunnable.run()
                }
                // If ACTION_DOWN is refused, Android sends no more events of that gesture to this
                // view.
                if (!touchEnabled || showingResult) return false
                track(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!touchEnabled || showingResult) return false
                track(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!touchEnabled || showingResult) return false
                // Tracks the lift point first, so a dot under it still joins the pattern.
                track(event.x, event.y)
                finishPattern()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Clears an unfinished entry; a shown result is left to its posted reset.
                if (!showingResult) resetRunnable.run()
                return true
            }
        }
        return false
    }

    private fun track(x: Float, y: Float) {
        touchX = x
        touchY = y
        val node = nodeAt(x, y)
        if (node != null && node !in selectedNodes) {
            // A dot passed over on the straight line between the last one and this one joins too.
            val last = lastNode
            if (last != null) {
                val lastIndex = last.nodeId - 1
                val index = node.nodeId - 1
                // Two dots have a grid dot halfway between them only when both their column sum
                // and their row sum are even. Ids 1 and 9 (indices 0 and 8) pass and give index 4,
                // which is id 5; ids 1 and 2 fail because their columns sum to 1.
                if ((lastIndex % 3 + index % 3) % 2 == 0 && (lastIndex / 3 + index / 3) % 2 == 0) {
                    val middle = getChildAt((lastIndex + index) / 2) as PatternNodeView
                    // The middle dot is added before the target, which keeps the order last,
                    // middle, node.
                    if (middle !in selectedNodes) select(middle)
                }
            }
            select(node)
        }
        // Redraws even when no dot was added, so the line follows the finger.
        invalidate()
    }

    private fun select(node: PatternNodeView) {
        node.setState(1)
        selectedNodes.add(node)
        lastNode = node
    }

    private fun nodeAt(x: Float, y: Float): PatternNodeView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The bounds are half-open, so a touch in the gap between cells hits no dot.
            if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) return child as PatternNodeView
        }
        return null
    }

    private fun finishPattern() {
        // A tap that touched no dot reaches neither the call-back nor the reset.
        if (selectedNodes.isEmpty()) return
        // Dots 1, 5, 9 give "[1, 5, 9]".
        val code = selectedNodes.map { it.nodeId }.toString()
        val result = callBack?.checkPattern(PatternPreference(code)) ?: 0
        if (result != 1 && result != 2) {
            resetRunnable.run()
            return
        }
        val state = if (result == 1) 2 else 3
        for (node in selectedNodes) node.setState(state)
        linePaint?.color = if (result == 1) lineCorrectColor else lineErrorColor
        showingResult = true
        // When results cannot be interrupted, touches are refused until touch is enabled again.
        if (!finishInterruptable) setTouchEnabled(false)
        invalidate()
        // The result stays on screen for one second, unless ACTION_DOWN cuts it short.
        postDelayed(resetRunnable, 1000L)
    }
}
