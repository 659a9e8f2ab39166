package app.listeners

import android.app.Activity
import android.view.View
import app.dispatch.ActionBarBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils

/** Kind 6: an action bar's search icon; it opens the search field in place of the title. */
class TypedClickListener(
    private val kind: Int,
    private val activity: Activity,
    private val actionBar: ActionBarBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AndroidUtils.isActivityAlive(activity)) return
        AndroidUtils.setGone(actionBar.titleView)
        AndroidUtils.setVisible(actionBar.searchField)
        KeyboardUtils.showKeyboard(activity, actionBar.searchField)
    }
}
