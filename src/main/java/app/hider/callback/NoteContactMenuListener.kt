/*
 * Handles the two menu item ids for the note at position: id 1 turns on selection mode with that
 * row selected, and id 2 opens the delete dialog for that position with true.
 */
package app.hider.callback

import android.view.MenuItem
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import r3.MenuItemClickListener

class NoteContactMenuListener(
    val activity: NoteContactActivity, val position: Int
) : MenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            1 -> {
                if (activity.adapter != null) {
                    activity.adapter?.selectionMode = true
                    (activity.filteredItems[position] as ModelClass.ModelNote).isSelected = true
                    val item = activity.filteredItems[position]
                    activity.toggleSelection(item)
                    // Every row is refreshed, not only this one, so that all rows redraw in
                    // selection mode.
                    activity.adapter?.notifyItemRangeChanged(0, activity.filteredItems.size)
                }
            }

            2 -> {
                activity.showDeleteDialog(position, true)
            }
        }
    }

}
