/*
 * Keeps a single checked entry in a list of LabeledFlag items when a row is picked. It refreshes
 * the old and new rows through the adapter held in selectedPositionRef, stores the new label in
 * selectedValueRef, and re-renders the binding with the current year.
 */
package app.dialog

import app.dialog.DialogHelper.bindNameAndCount
import app.callback.ButtonCallback
import com.google.firebase.messaging.o_2
import kotlin.jvm.internal.Ref

class ItemSelectionHandler(
    private val items: ArrayList<LabeledFlag>,
    private val selectedPositionRef: Ref.ObjectRef<MonthPickerAdapter?>,
    private val selectedValueRef: Ref.ObjectRef<String?>,
    private val binding: o_2,
    private val selectedYear: Ref.IntRef
) : ButtonCallback {

    override fun invoke(position: Any){
        // Throws if the argument is not an Int. A position outside items throws at items[pos],
        // after the previous choice has already been unchecked.
        val pos = position as Int // 0-based index
        // Only the first checked item is cleared, which relies on at most one item being checked.
        // For example, picking row 2 while row 0 is checked unchecks and refreshes row 0, then
        // checks and refreshes row 2.
        for (item in items) {
            if (item.checked) {
                item.checked = false
                val selposition = items.indexOf(item)
                selectedPositionRef.element?.notifyItemChanged(selposition)
                break
            }
        }
        items[pos].checked = true
        selectedValueRef.element = items[pos].label
        bindNameAndCount(binding, selectedYear, selectedValueRef)
        selectedPositionRef.element?.notifyItemChanged(pos)
    }
}
