/*
 * Click handler for the search icon in AddNoteContactActivity that passes the activity, both
 * helpers and the clicked view to ContactLoader.onSearchIconClick.
 */
package app.hider.callback

import android.view.View

import app.callbacks.TaggedHolder
import app.dispatch.ActionBarBinding
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity

class AddNoteContactClickListener(
    private val activity: AddNoteContactActivity,
    private val dialogHelper: ActionBarBinding,
    private val bottomSheet: TaggedHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 and every other mode make the same call, so mode does not change what happens.
        when (mode) {
            0 -> {
                ContactLoader.onSearchIconClick(activity, dialogHelper, bottomSheet, view)
            }
            else -> ContactLoader.onSearchIconClick(activity, dialogHelper, bottomSheet, view)
        }
    }
}
