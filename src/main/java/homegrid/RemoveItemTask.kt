package homegrid

import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.views.HomeScreenGrid
import entities.GridItem

/** Deletes [item] (with a folder's items) from the stored grid; [refresh] then redraws [grid]. */
class RemoveItemTask(private val grid: HomeScreenGrid, private val item: GridItem, private val refresh: Boolean) : Runnable {
    override fun run() {
        val id = item.id ?: return
        c_2.E(grid.context).deleteById(id)
        if (refresh) grid.refreshGrid()
    }
}
