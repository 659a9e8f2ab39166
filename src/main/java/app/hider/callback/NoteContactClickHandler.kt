/*
 * Handles list taps and overflow-button taps on the notes and contacts screen, with the meaning of
 * the two arguments set by the mode given at construction. In mode 0 the pair is a long-click flag
 * and a position. The handler then drives a selection mode kept on the activity's adapter: it
 * marks items through their isSelected field, records them through the activity's toggleSelection
 * and selectedItems, and asks the adapter to rebind rows. Outside selection mode a plain tap opens
 * the item for editing. Any other mode takes a view and a position and shows a popup menu for
 * notes.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.dialog.getDataHolder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import com.callanix.lock.app.hider.util.Constant

/**
 * Lambda class for NoteContactActivity click handling.
 */
class NoteContactClickHandler(
    private val activity: NoteContactActivity,
    private val mode: Int
) : (Any?, Any?) -> Any? {

    /**
     * Both arguments are cast without checks, so a mismatch between the mode and the argument
     * types throws.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> return invokeItemClick(first as Boolean, second as Int)
            else -> return invokeOverflow(
                first as View,
                second as Int
            )
        }
    }

    /** Handles a click or long click on a list item. */
    private fun invokeItemClick(isLongClick: Boolean, position: Int): Unit {
        // Without an adapter there is nothing to rebind, so the click is dropped.
        val adapter = activity.adapter ?: return
        val itemList = activity.displayList
        if (isLongClick) {
            if (adapter.selectionMode) {
                // Type 1 works on ModelNote items and type 3 on ModelContact items. For any other
                // type no item mark changes, but the selection is still emptied and all rows are
                // rebound.
                when (activity.currentType) {
                    1 -> {
                        val itemCount = itemList.size
                        if (itemCount > 0) {
                            repeat(itemCount) { i ->
                                if (itemList[i] is ModelClass.ModelNote) {
                                    val note = itemList[i] as ModelClass.ModelNote
                                    note.isSelected = false
                                    adapter.notifyItemChanged(i)
                                }
                            }
                        }
                    }

                    3 -> {
                        val itemCount2 = itemList.size
                        if (itemCount2 > 0) {
                            repeat(itemCount2) { i ->
                                if (itemList[i] is ModelClass.ModelContact) {
                                    val contact = itemList[i] as ModelClass.ModelContact
                                    contact.isSelected = false
                                    adapter.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                }
                // A long click while already in selection mode clears every mark, empties the
                // selection and rebinds the whole list, then lets the activity refresh its
                // selection UI.
                activity.selectedItems.clear()
                adapter.notifyItemRangeChanged(0, itemList.size)
                activity.updateSelectionUi()
            } else {
                // A long click outside selection mode turns it on, marks the pressed item and
                // rebinds every row. For a type other than 1 or 3, selection mode turns on with
                // nothing marked.
                adapter.selectionMode = true
                when (activity.currentType) {
                    1 -> if (itemList[position] is ModelClass.ModelNote) {
                        val selectedItem = itemList[position] as ModelClass.ModelNote
                        selectedItem.isSelected = true
                        activity.toggleSelection(itemList[position])
                    }

                    3 -> if (itemList[position] is ModelClass.ModelContact) {
                        val selectedContact = itemList[position] as ModelClass.ModelContact
                        selectedContact.isSelected = true
                        activity.toggleSelection(itemList[position])
                    }
                }
                adapter.notifyItemRangeChanged(0, itemList.size)
            }
        } else if (adapter.selectionMode) {
            when (activity.currentType) {
                1 -> if (itemList[position] is ModelClass.ModelNote) {
                    val item1 = itemList[position] as ModelClass.ModelNote
                    // A tap in selection mode flips the item's mark and toggles it in the
                    // activity's selection, so a second tap on the same row undoes the first. Only
                    // that row is rebound.
                    item1.isSelected = !(itemList[position] as ModelClass.ModelNote).isSelected
                    activity.toggleSelection(itemList[position])
                }

                3 -> if (itemList[position] is ModelClass.ModelContact) {
                    val item3 = itemList[position] as ModelClass.ModelContact
                    item3.isSelected = !(itemList[position] as ModelClass.ModelContact).isSelected
                    activity.toggleSelection(itemList[position])
                }
            }
            adapter.notifyItemChanged(position)
        } else {
            val result = Constant.holderList
            // The tapped item is put into the shared data holder before the edit screen starts.
            // The screen gets the current type and IS_EDIT set to true as extras, and the launch
            // goes through the activity's showInterstitial.
            getDataHolder().setModelClass(itemList[position] as ModelClass)
            val intent =
                Intent(activity, AddNoteContactActivity::class.java)
                    .putExtra("DATA_TYPE", activity.currentType)
                    .putExtra("IS_EDIT", true)
            activity.showInterstitial(intent, false)
        }
    }

    /** Shows the overflow menu for a note. */
    private fun invokeOverflow(view: View, position: Int): Unit {
        // Only type 1 lists get an overflow menu, and for other types the tap does nothing. The
        // menu uses ids 1 and 2, and it is passed on together with the anchor view and a
        // NoteContactMenuListener bound to the same position.
        if (activity.currentType == 1) {
            val menu = PopupMenu(activity, view).menu as MenuBuilder
            menu.add(0, 1, 0, R.string.select)
            menu.add(0, 2, 0, R.string.delete)
            com.bumptech.glide.c_2.n0(activity, view, menu, NoteContactMenuListener(activity, position))
        }
    }
}
