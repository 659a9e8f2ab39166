/*
 * Switches the note/contact screen's toolbar between its normal state and a search state. Mode 0
 * acts on the first icon button. When the search field is showing, it closes search: it resets the
 * filter, clears the text, and restores the title and icons. Otherwise it builds a selection menu
 * from the activity's selected and filtered item lists. Any other mode opens search by hiding the
 * title and second button and turning the first button into a close icon. The closing path in mode
 * 0 reverses exactly those changes.
 */
package app.hider.callback

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import app.dispatch.ActionBarBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity

class NoteContactClickListener3(
    private val toolbar: ActionBarBinding,
    private val noteActivity: NoteContactActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = noteActivity
        when (mode) {
            0 -> {
                val toolbarView = toolbar
                val searchInput = toolbarView.searchInput as AppCompatEditText
                if (searchInput.visibility == View.VISIBLE) {
                    // Resetting the filter with an empty string means the list is not left
                    // filtered once the search field is hidden.
                    activity.filterContacts("")
                    searchInput.text?.clear()
                    AndroidUtils.setGone(searchInput)
                    searchInput.clearFocus()

                    // ivBtn2 is made visible again only when no items are selected. With a
                    // selection, its visibility is left as it is.
                    if (activity.selectedItems.isEmpty()) {
                        AndroidUtils.setVisible(toolbarView.ivBtn2 as AppCompatImageView)
                    }

                    (toolbarView.ivBtn1 as AppCompatImageView).setImageResource(R.drawable.ic_more)
                    KeyboardUtils.hideKeyboard(searchInput, activity)
                    AndroidUtils.setVisible(toolbarView.titleText as AppCompatTextView)
                } else {
                    // The PopupMenu is created here only to obtain its MenuBuilder. The menu is
                    // then passed to c_2.n0 together with NoteContactSelectAllListener.
                    val menu = PopupMenu(activity, view).menu as MenuBuilder
                    // Item 1 toggles by count. With 3 of 5 filtered items selected it reads
                    // "select all", and with 5 of 5 it reads "unselect all". When both lists are
                    // empty, 0 < 0 is false, so "unselect all" is shown.
                    if (activity.selectedItems.size < activity.filteredItems.size) {
                        menu.add(0, 1, 0, com.callanix.lock.app.hider.R.string.select_all)
                    } else {
                        menu.add(0, 1, 0, com.callanix.lock.app.hider.R.string.unselect_all)
                    }
                    // Delete (id 2) is added only when at least one item is selected.
                    if (activity.selectedItems.size > 0) {
                        menu.add(0, 2, 0, com.callanix.lock.app.hider.R.string.delete)
                    }

                    com.bumptech.glide.c_2.n0(activity, view, menu, NoteContactSelectAllListener(activity))
                }
            }
            else -> {
                val toolbarView = toolbar
                AndroidUtils.setGone(toolbarView.titleText as AppCompatTextView)
                (toolbarView.ivBtn1 as AppCompatImageView).setImageResource(R.drawable.ic_close_with_padding)
                AndroidUtils.setGone(toolbarView.ivBtn2 as AppCompatImageView)
                val searchInput = toolbarView.searchInput as AppCompatEditText
                AndroidUtils.setVisible(searchInput)
                // The field is made visible and focused before the keyboard is shown, so the
                // keyboard has a focused field to attach to.
                searchInput.requestFocus()
                KeyboardUtils.showKeyboard(activity, searchInput)
            }
        }
    }
}
