package app.menu

import android.view.MenuItem
import app.capture.RecycleFragment
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import r3.MenuItemClickListener

/**
 * Popup menu of one row at [position]; [kind] picks the screen [target] is.
 *
 * - 2: a file row of [ChildMediaActivity] (in filesList): 1 select, 2 share, 3 move, 4 unhide,
 *   5 delete. Share, move, unhide and delete act on that row alone.
 * - 3: a media row of [RecycleFragment] (in mediaItems): 1 delete.
 */
class ItemMenuListener2(val target: Any, val position: Int, val kind: Int) : MenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) {
        if (kind == 2) {
            val activity = target as ChildMediaActivity
            val media = activity.filesList[position] as? ModelMedia ?: return
            if (item.itemId == 1) {
                val adapter = activity.mediaAdapter ?: return
                adapter.selectionMode = true
                media.isSelected = true
                adapter.notifyItemChanged(position)
                activity.addSelected(media)
                return
            }
            activity.selectedList.clear()
            activity.selectedList.add(media)
            when (item.itemId) {
                2 -> MediaDeleteHelper.deleteSelected(activity, activity.selectedList, activity.mediaType != 1)
                3 -> activity.showFolderDialog(true)
                4 -> activity.unhideSelected(true)
                5 -> activity.showDeleteDialog(true)
            }
        } else {
            val fragment = target as RecycleFragment
            if (item.itemId == 1) {
                fragment.selectedMedia.clear()
                fragment.selectedMedia.add(fragment.mediaItems[position])
                fragment.confirmDelete(true)
            }
        }
    }
}
