/*
 * Routes touch events by type to one of six targets, held as an untyped object. Types 0 and 1
 * clear a fragment's lastTouchPosition when a gesture ends. Type 2 forwards every event to the
 * grid's resize frame and consumes it. Type 3 updates its target's fields on ACTION_UP. Types 4
 * and 5 return whatever their delegate reports. Types 0, 1 and 3 never consume the event.
 */
package app.launcher.callbacks

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.callanix.lock.app.hider.launcher_2.fragments.WidgetsFragment
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import com.callanix.lock.app.hider.launcher_2.views.MyAppWidgetResizeFrame
import com.callanix.lock.app.hider.launcher_2.views.resizeFrame
import com.google.android.material.textfield.h_2
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

class TouchHandler(val target: Any, val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val f = target as AllAppsFragment

                // CANCEL is treated like UP, so a gesture taken over by a parent view still clears
                // the stored position.
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    f.lastTouchPosition = RecyclerView.NO_POSITION
                }

            }
            1 -> {
                val f = target as WidgetsFragment

                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    f.lastTouchPosition = RecyclerView.NO_POSITION
                }

            }
            2 -> {
                val f = target as HomeScreenGrid
                (f.binding.resizeFrame as MyAppWidgetResizeFrame).onTouchEvent(event)
                // Returning true claims the gesture, so the following MOVE and UP events keep
                // arriving at this listener.
                return true
            }
            3 -> {
                val h = target as h_2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap outside 300 ms of the last one clears the flag before toggling
                    val diff = System.currentTimeMillis() - h.o
                    // diff in 0..300 covers 0 to 300 inclusive, and a negative diff counts as
                    // outside. Example: UPs 200 ms apart reach u with m still true, while UPs 400
                    // ms apart reach u with m false.
                    if (!(diff in 0..300)) {
                        h.m = false
                    }
                    h.u()

                    // m is set and o is stamped only after u runs, so u always sees the state left
                    // by the previous UP.
                    h.m = true
                    h.o = System.currentTimeMillis()
                }
            }
            4 -> {
                val w = target as MRAIDAdWidget
                return MRAIDAdWidget.a(w, view, event)
            }
            else -> {
                val f = target as RecyclerViewFastScroller
                // The scroller's own dispatchTouchEvent decides whether the touch is consumed.
                return f.dispatchTouchEvent(event)
            }
        }
        // Types 0, 1 and 3 end here and return false, so the view's normal touch handling still
        // runs.
        return false
    }

}
