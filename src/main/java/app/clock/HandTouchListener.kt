package app.clock

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Lets the user drag the hour (kind 0) or minute (kind 1) hand. The hand turns about its pivot to
 * the touch, snapping to whole hours or minutes, and the matching text shows the value set; the
 * live update of that hand stops while it is dragged.
 */
class HandTouchListener(val fragment: ClockFragment, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.handleTouch(event)
        if (!view.isEnabled) return false
        val hand = if (kind == 0) fragment.hourHand else fragment.minuteHand
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                hand.tickHandler.removeCallbacks(hand.updateTask)
                hand.clearAnimation()
                hand.pivotX = hand.width / 2f
                hand.pivotY = hand.height / 1.5f
                // The angle of the touch about the pivot, clockwise from twelve.
                val dx = event.x - hand.pivotX
                val dy = event.y - hand.pivotY
                val rotated = rotate(dx, dy, hand.rotation)
                var angle = Math.toDegrees(atan2(rotated.first.toDouble(), -rotated.second.toDouble())).toFloat()
                if (angle < 0) angle += 360f
                if (kind == 0) {
                    var hour = (angle / 30f).roundToInt() % 12
                    hand.rotation = hour * 30f
                    hand.mHour = hour
                    if (hour == 0) hour = 12
                    fragment.hourText.text = String.format(Locale.US, "%02d", hour)
                } else {
                    val minute = (angle / 6f).roundToInt() % 60
                    hand.minuteAngle = minute * 6f
                    hand.rotation = hand.minuteAngle
                    fragment.minuteText.text = String.format(Locale.US, "%02d", minute)
                }
                fragment.handsAnimating = true
            }
        }
        return true
    }

    /** Touch coordinates come in the hand's own (rotated) frame; this turns them back. */
    private fun rotate(x: Float, y: Float, degrees: Float): Pair<Float, Float> {
        val r = Math.toRadians(degrees.toDouble())
        val cos = Math.cos(r).toFloat()
        val sin = Math.sin(r).toFloat()
        return Pair(x * cos - y * sin, x * sin + y * cos)
    }
}
