/*
 * Forwards touch events on the player to the activity's gesture detector and consumes them. Mode 0
 * clears isAdLoaded first, and any other mode sets it.
 */
package app.hider.callback

import android.view.MotionEvent
import android.view.View
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity

class VideoTouchListener(
    private val activity: VideoPlayerActivity, private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val result = result@{
            when (mode) {
                0 -> {
                    // An action index not below pointerCount returns false, leaving the event
                    // unconsumed and the flag unchanged.
                    if (event.actionIndex >= event.pointerCount) {
                        return@result false
                    }
                    activity.isAdLoaded = false
                    activity.gestureDetector?.onTouchEvent(event)
                    // true is returned even when gestureDetector is null.
                    true
                }

                else -> {
                    if (event.actionIndex >= event.pointerCount) {
                        return@result false
                    }
                    activity.isAdLoaded = true
                    activity.gestureDetector?.onTouchEvent(event)
                    true
                }
            }
        }

        return result()
    }
}
