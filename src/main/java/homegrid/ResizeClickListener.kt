package homegrid

import android.view.View
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid

/** Kind 0: a tap on the resize frame ends the resize. */
class ResizeClickListener(private val grid: HomeScreenGrid, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        grid.resizedItem = null
        grid.hideResizeLines()
    }
}
