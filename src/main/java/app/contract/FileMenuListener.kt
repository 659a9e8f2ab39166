package app.contract

import android.view.MenuItem
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import r3.MenuItemClickListener

/**
 * The popup menu of a file row of [MediaActivity] ([item] at adapter [position]): 1 select, 2 share,
 * 3 move, 4 unhide, 5 delete. Move, unhide and delete act on [item] alone and clear the selection
 * again when their dialog is dismissed.
 */
class FileMenuListener(
    val activity: MediaActivity,
    val item: ModelMedia,
    val position: Int
) : MenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.itemId) {
            1 -> {
                val adapter = activity.adapter ?: return
                adapter.selectionMode = true
                item.isSelected = true
                activity.addSelection(item)
                adapter.notifyItemChanged(position)
            }

            2 -> MediaDeleteHelper.deleteSelected(activity, arrayListOf(item), activity.mediaType != 1)

            3, 4, 5 -> {
                activity.selectedList.clear()
                activity.selectedList.add(item)
                when (menuItem.itemId) {
                    3 -> activity.showFolderPicker(true)
                    4 -> activity.confirmUnhide(true)
                    else -> activity.confirmDelete(true)
                }
            }
        }
    }
}
