/*
 * Routes search field edits to one of several screens by kind. Kinds 0 to 2 pass each new text to
 * an activity's search or filter, and kind 3 toggles a view's activated state. Other kinds report
 * the final text through TextChangeCallback.
 */
package app.hider.callback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.clock.SearchHolder
import app.hider.search.TextChangeCallback
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity

class SearchTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Kinds 0 to 3 act in onTextChanged, so only other kinds react here.
            0, 1, 2, 3 -> {}
            else -> (target as TextChangeCallback).invoke(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> (target as AllAppsActivity).searchApps(s.toString())
            1 -> (target as HideNotificationActivity).searchApps(s.toString())
            2 -> (target as NoteContactActivity).filterContacts(s.toString())
            3 -> {
                // Mark the view active while the field holds text
                val holder = target as SearchHolder
                holder.searchView.isActivated = !TextUtils.isEmpty(s)
            }
        }
    }
}
