package app.launcher.grid

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The holder of one widget on the home screen grid; its tag is the grid item's id. While the
 * widget is being resized its own touches are ignored and go to the listener set on this view.
 */
class GridItemView(context: Context) : FrameLayout(context) {

    private var ignoreTouches = false

    fun setIgnoreTouches(ignore: Boolean) {
        ignoreTouches = ignore
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = ignoreTouches || super.onInterceptTouchEvent(ev)
}
