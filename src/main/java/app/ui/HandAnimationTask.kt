package app.ui

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.callanix.lock.app.hider.view.ClocksHands
import java.util.Calendar
import java.util.Locale

/**
 * Shows the live time on the hour (kind 0) or minute (kind 1) hand and its text, then posts
 * itself again on the hand's tick handler a second later.
 */
class HandAnimationTask(
    val hand: ClocksHands,
    val text: TextView,
    val drawable: Drawable,
    val kind: Int
) : Runnable {
    override fun run() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR]
        val minute = calendar[Calendar.MINUTE]
        hand.clearAnimation()
        hand.setImageDrawable(drawable)
        hand.pivotX = hand.width / 2f
        hand.pivotY = hand.height / 1.5f
        if (kind == 0) {
            hand.mHour = hour
            hand.rotation = (hour + minute / 60f) * 30f
            // Calendar.HOUR is 0 at twelve; the clock shows 12.
            text.text = String.format(Locale.US, "%02d", if (hour == 0) 12 else hour)
        } else {
            hand.minuteAngle = minute * 6f
            hand.rotation = hand.minuteAngle
            text.text = String.format(Locale.US, "%02d", minute)
        }
        hand.tickHandler.postDelayed(this, 1000L)
    }
}
