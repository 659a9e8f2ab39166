/*
 * Uses pinch gestures to record a scale factor on the MyRecyclerView held as the callback's owner,
 * but only while that view is unscaled (factor 1) and the pinch passes a threshold. Returning
 * false keeps ScaleGestureDetector accumulating the scale factor instead of resetting it each
 * event.
 */
package app.listeners

import android.view.ScaleGestureDetector
import app.dispatch2.ActivityCallback
import com.callanix.lock.app.hider.launcher_2.commons.views.MyRecyclerView

class PinchZoomListener(
    val zoomListener: ActivityCallback
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    val lowerThreshold = -0.4f
    val upperThreshold = .15f

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        val recyclerView = zoomListener.owner as MyRecyclerView
        // ignore scaling within 1 second of the last zoom, to prevent rapid zooming
        if (System.currentTimeMillis() - recyclerView.lastZoomTime < 1000L) {
            return false
        }

        // With factor 1, a pinch of 1.5 gives 1 − 1.5 = −0.5 < −0.4 and is stored; 0.8 gives 0.2 >
        // 0.15 and is stored; 1.2 gives −0.2 and is ignored.
        if (recyclerView.currentScaleFactor - scaleGestureDetector.scaleFactor < lowerThreshold && recyclerView.currentScaleFactor == 1f) {
            recyclerView.currentScaleFactor = scaleGestureDetector.scaleFactor
        } else if (recyclerView.currentScaleFactor - scaleGestureDetector.scaleFactor > upperThreshold && recyclerView.currentScaleFactor == 1f) {
            recyclerView.currentScaleFactor = scaleGestureDetector.scaleFactor
        }

        return false
    }
}
