package homegrid

import android.graphics.Rect
import app.launcher.grid.GridItemView
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import entities.GridItem
import helpers.BackgroundThreads

/**
 * Kind 0: the widget [item] shown in [view] gets the cells the resize frame ended on; they are
 * stored and the widget view takes the new place.
 */
class WidgetResizeListener(
    private val kind: Int,
    private val item: GridItem,
    private val grid: HomeScreenGrid,
    private val view: GridItemView
) : (Rect) -> Unit {
    override fun invoke(cells: Rect) {
        item.left = cells.left
        item.top = cells.top
        item.right = cells.right
        item.bottom = cells.bottom
        val rect = grid.getItemRect(item)
        view.x = rect.left.toFloat()
        view.y = rect.top.toFloat()
        view.layoutParams = view.layoutParams.apply {
            width = rect.width()
            height = rect.height()
        }
        val id = item.id ?: return
        BackgroundThreads.ensureBackgroundThread {
            c_2.E(grid.context).updateItemPosition(cells.left, cells.top, cells.right, cells.bottom, item.page, item.docked, item.parentId, id)
        }
    }
}
