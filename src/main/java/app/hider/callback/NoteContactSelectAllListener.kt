/*
 * Handles a menu for NoteContactActivity: id 1 toggles the selection of every row in displayList,
 * and id 2 opens the delete dialog with position -1 and false. The toggle compares
 * activity.selectedItems with the shown rows and casts rows by activity.currentType, 1 for notes
 * and 3 for contacts; any other type changes nothing. Each branch finishes with
 * updateSelectionUi().
 */
package app.hider.callback

import android.view.MenuItem
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import r3.MenuItemClickListener

class NoteContactSelectAllListener(val activity: NoteContactActivity) : MenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) {
        when (item.itemId) {
            1 -> {
                val value = activity.adapter
                if (value != null) {
                    val dataType = activity.currentType
                    val selectedItems = activity.selectedItems
                    // The rows toggled are the ones in displayList.
                    val filteredItems = activity.displayList

                    when (dataType) {
                        1 -> {
                            // Works as a toggle: when the selected count equals the shown count,
                            // for example 5 of 5, every row is cleared and selection mode ends;
                            // otherwise, for example 3 of 5, every row is selected.
                            if (selectedItems.size == filteredItems.size) {
                                value.selectionMode = false
                                for (i in filteredItems.indices) {
                                    val item = filteredItems[i] as ModelClass.ModelNote
                                    item.isSelected = false
                                    value.notifyItemChanged(i)
                                }
                                selectedItems.clear()
                            } else {
                                value.selectionMode = true
                                // Cleared before the loop, so selectedItems is rebuilt through
                                // toggleSelection for each row instead of growing on top of the
                                // earlier partial selection.
                                selectedItems.clear()
                                for (i in filteredItems.indices) {
                                    val item = filteredItems[i] as ModelClass.ModelNote
                                    item.isSelected = true
                                    val item2 = filteredItems[i]
                                    activity.toggleSelection(item2)
                                    value.notifyItemChanged(i)
                                }
                            }
                            // Runs after either path so the selection UI matches the new state.
                            activity.updateSelectionUi()
                        }

                        3 -> {
                            // Same toggle as for notes with the test reversed: fewer selected than
                            // shown means select all, otherwise clear all.
                            if (selectedItems.size < filteredItems.size) {
                                selectedItems.clear()
                                value.selectionMode = true
                                for (i in filteredItems.indices) {
                                    val item = filteredItems[i] as ModelClass.ModelContact
                                    item.isSelected = true
                                    val item2 = filteredItems[i]
                                    activity.toggleSelection(item2)
                                    value.notifyItemChanged(i)
                                }
                            } else {
                                value.selectionMode = false
                                for (i in filteredItems.indices) {
                                    val item = filteredItems[i] as ModelClass.ModelContact
                                    item.isSelected = false
                                    value.notifyItemChanged(i)
                                }
                                selectedItems.clear()
                            }
                            activity.updateSelectionUi()
                        }
                    }
                }
            }

            2 -> {
                // Passes -1 rather than a row position, and false where the per-row menu passes
                // true.
                activity.showDeleteDialog(-1, false)
            }
        }
    }
}
