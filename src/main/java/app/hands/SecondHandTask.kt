package app.hands

import android.graphics.drawable.Drawable
import com.callanix.lock.app.hider.view.ClocksHands
import java.util.Calendar

/**
 * Turns the second hand to the live second (6 degrees a second), then posts itself again on the
 * hand's tick handler; [kind] is the caller's task kind (5: the clock screen's second hand).
 */
class SecondHandTask(val kind: Int, val hand: ClocksHands, val drawable: Drawable) : Runnable {
    override fun run() {
        val calendar = Calendar.getInstance()
        hand.clearAnimation()
        hand.setImageDrawable(drawable)
        hand.pivotX = hand.width / 2f
        hand.pivotY = hand.height / 1.5f
        hand.rotation = calendar[Calendar.SECOND] * 6f
        hand.tickHandler.postDelayed(this, 1000L)
    }
}
