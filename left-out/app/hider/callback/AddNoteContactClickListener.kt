package app.hider.callback

import android.view.View

import app.binding.ContentLayoutBinding
import app.dispatch.ActionBarBinding
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity

class AddNoteContactClickListener(
    private val activity: AddNoteContactActivity,
    private val dialogHelper: ActionBarBinding,
    private val bottomSheet: ContentLayoutBinding,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                onSearchIconClick(activity, dialogHelper, bottomSheet, view)
            }
            else -> onSearchIconClick(activity, dialogHelper, bottomSheet, view)
        }
    }
}
