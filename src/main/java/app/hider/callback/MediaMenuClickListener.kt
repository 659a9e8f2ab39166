/*
 * Dispatches menu item ids for a MediaActivity in one of two menus chosen by kind. Item 1 in
 * either menu toggles select-all over displayList, comparing the size of selectedList with the
 * count held in the shared Ref.IntRef to choose the direction. The other ids call into the
 * activity or MediaDeleteHelper. Kind 0 offers only a delete confirmation; other kinds add
 * deleting the selection and the folder picker. Ids without a branch are ignored.
 */
package app.hider.callback

import android.view.MenuItem
import app.media.move.MediaDeleteHelper
import r3.MenuItemClickListener
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import kotlin.jvm.internal.Ref

/** Handles the options menu of [MediaActivity]; [kind] 0 uses the short item set, any other value the full one */
internal class MediaMenuClickListener(
    private val activity: MediaActivity,
    private val selection: Ref.IntRef,
    private val kind: Int
) : MenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem) {
        val selection = selection
        val activity = activity
        // index is never changed, so it is 0 wherever it is read below.
        var index = 0
        when (kind) {
            0 -> {
                when (item.itemId) {
                    1 -> {
                        val mediaAdapter = activity.adapter
                        if (mediaAdapter != null) {
                            // When the selection already matches the count, select-all becomes
                            // deselect-all: with selection.element 5 and 5 selected, everything is
                            // cleared, while 3 of 5 selects all 5.
                            if (activity.selectedList.size == selection.element) {
                                mediaAdapter.selectionMode = false
                                val size = activity.displayList.size
                                for (i in 0 until size) {
                                    // Only ModelMedia rows are touched; other entries in
                                    // displayList keep their state and are not redrawn.
                                    if (activity.displayList[i] is ModelMedia) {
                                        (activity.displayList[i] as ModelMedia).isSelected =
                                            false
                                        mediaAdapter.notifyItemChanged(i)
                                    }
                                }
                                activity.selectedList.clear()
                                // Clearing ends with refreshList, while the select path below
                                // instead registers each item through addSelection.
                                activity.refreshList()
                            } else {
                                mediaAdapter.selectionMode = true
                                val size = activity.displayList.size
                                for (i in 0 until size) {
                                    if (activity.displayList[i] is ModelMedia) {
                                        (activity.displayList[i] as ModelMedia).isSelected =
                                            true
                                        mediaAdapter.notifyItemChanged(i)
                                        // The contains check avoids registering an item that is
                                        // already selected.
                                        if (!activity.selectedList.contains(activity.displayList[i] as ModelMedia)) {
                                            activity.addSelection(activity.displayList[i] as ModelMedia)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        // In the short menu, id 2 opens the delete confirmation rather than
                        // deleting directly.
                        activity.confirmDelete(false)
                    }
                }
            }

            else -> {
                // The full menu repeats the same select-all toggle for id 1 and adds ids 3 and 4.
                when (item.itemId) {
                    1 -> {
                        val mediaAdapter = activity.adapter
                        if (mediaAdapter != null) {
                            if (activity.selectedList.size == selection.element) {
                                mediaAdapter.selectionMode = false
                                val size = activity.displayList.size
                                for (i in 0 until size) {
                                    if (activity.displayList[i] is ModelMedia) {
                                        (activity.displayList[i] as ModelMedia).isSelected =
                                            false
                                        mediaAdapter.notifyItemChanged(i)
                                    }
                                }
                                activity.selectedList.clear()
                                activity.refreshList()
                            } else {
                                mediaAdapter.selectionMode = true
                                val size = activity.displayList.size
                                for (i in index until size) {
                                    if (activity.displayList[i] is ModelMedia) {
                                        (activity.displayList[i] as ModelMedia).isSelected =
                                            true
                                        mediaAdapter.notifyItemChanged(i)
                                        if (!activity.selectedList.contains(activity.displayList[i] as ModelMedia)) {
                                            activity.addSelection(activity.displayList[i] as ModelMedia)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        // Because index is 0, the last argument is false only for mediaType 1;
                        // every other type passes true.
                        MediaDeleteHelper
                            .deleteSelected(
                                activity,
                                activity.selectedList,
                                if (activity.mediaType != 1) true else index != 0
                            )
                    }

                    3 -> {
                        // Id 3 opens the folder picker with false.
                        activity.showFolderPicker(false)
                    }

                    4 -> {
                        // Id 4 shows the same confirmation that id 2 opens in the short menu.
                        activity.confirmDelete(false)
                    }
                }
            }
        }
    }
}
