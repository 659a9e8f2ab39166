/*
 * Acts on the answer from a delete confirmation on the notes and contacts screen. A false answer
 * does nothing. A true answer either removes the one note at the position fixed at construction
 * or, when single delete is off, every item in the activity's selection. Each removed item goes to
 * the activity's dataHelper through removeItem and is taken out of filteredItems, while the
 * adapter is told which rows moved. Both paths end by clearing the selection and calling
 * updateViewVisibility.
 */
package app.hider.callback

import app.binding.ListScreenBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Lambda class for NoteContactActivity delete actions.
 * 
 * Handles the confirmation result for deleting notes/contacts.
 * If confirmed, removes the item at the given position or the selected items from database and UI.
 */
class NoteDeleteHandler(
    private val isSingleDelete: Boolean,
    private val itemPosition: Int,
    private val activity: NoteContactActivity
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // The value must be a non-null Boolean, or the cast throws.
        val consentGranted = value as Boolean
        if (consentGranted) {
            val selectedItems = activity.selectedItems
            val filteredItems = activity.filteredItems
            
            if (isSingleDelete) {
                // Single item delete
                if (itemPosition != -1) {
                    val presenter2 = activity.dataHelper
                    if (presenter2 != null) {
                        // The cast assumes the item at this position is a note, so a contact here
                        // would throw.
                        val item = filteredItems[itemPosition] as ModelClass.ModelNote // Cast to ModelNote
                        presenter2.removeItem(item, false)
                        filteredItems.removeAt(itemPosition)
                        activity.adapter?.apply {
                            notifyItemRemoved(itemPosition)
                            // Example: deleting position 2 from five items sends
                            // notifyItemRemoved(2) and then notifyItemRangeChanged(2, 4), where 4
                            // is the new list size.
                            notifyItemRangeChanged(itemPosition, filteredItems.size)
                        }
                        selectedItems.clear()
                        activity.updateViewVisibility()
                    }
                }
            } else if (selectedItems.isNotEmpty()) {
                // Batch delete for multiple selected items
                val iterator: Iterator<ModelClass> = selectedItems.iterator()
                
                // Only filteredItems changes inside the loop, so iterating the selection is not
                // disturbed, and the selection is cleared after the loop.
                while (iterator.hasNext()) {
                    val modelItem = iterator.next()
                    
                    if (modelItem is ModelClass.ModelNote) {
                        val modelNote: ModelClass.ModelNote = modelItem as ModelClass.ModelNote
                        // Stamp today's date as the recycle date
                        val formatter = SimpleDateFormat("dd-MM-yyyy")
                        // The date is written as day-month-year with a four-digit year, in the
                        // default locale and time zone. It is set before removeItem, so the object
                        // handed over already carries it.
                        val currentDate = formatter.format(Calendar.getInstance().time)
                        modelNote.recycleDate = currentDate
                    } else {
                        // Every selected item that is not a note is cast to a contact, so any
                        // other subtype would throw.
                        val modelContact = modelItem as ModelClass.ModelContact
                        // Stamp today's date as the recycle date
                        val formatter = SimpleDateFormat("dd-MM-yyyy")
                        val currentDate = formatter.format(Calendar.getInstance().time)
                        modelContact.recycleDate = currentDate
                    }
                    
                    val presenter = activity.dataHelper
                    presenter?.removeItem(modelItem, false)
                    // The index has to be read before the item leaves filteredItems, because it is
                    // the position the adapter is told was removed.
                    val idx: Int = filteredItems.indexOf(modelItem)
                    filteredItems.remove(modelItem)
                    val adapter = activity.adapter
                    adapter?.notifyItemRemoved(idx)
                    val itemCount: Int = filteredItems.size
                    adapter?.notifyItemRangeChanged(idx, itemCount)
                }
                
                selectedItems.clear()
                // The icon view is shown only when the batch leaves the list empty, before the
                // activity updates its view visibility.
                if (filteredItems.isEmpty()) {
                    AndroidUtils.setVisible(
                        (activity.binding as ListScreenBinding).iconView
                    )
                }
                activity.updateViewVisibility()
            }
        }
        return Unit
    }
}
