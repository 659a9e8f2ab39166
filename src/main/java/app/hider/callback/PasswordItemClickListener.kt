/*
 * Routes clicks from the password screen. Action 0 opens AddPasswordActivity with the current
 * PASS_TYPE through showInterstitialThenOpen, actions 1 and 2 open the delete or restore dialog,
 * and any other value calls initViews.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity

// One listener for several buttons of the screen; [action] tells which one was clicked.
class PasswordItemClickListener(private val activity: ShowPasswordActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.showInterstitialThenOpen(Intent(activity, AddPasswordActivity::class.java).putExtra("PASS_TYPE", activity.passType), false)
            // Delete and restore both need at least one selected entry. With an empty selection
            // only a toast is shown and no dialog opens.
            1 -> if (activity.selectedList.isNotEmpty()) {
                activity.showDeleteDialog()
            } else {
                AndroidUtils.showToastOnUi(activity, activity.getString(R.string.please_select_item), true)
            }
            2 -> if (activity.selectedList.isNotEmpty()) {
                activity.showRestoreDialog()
            } else {
                AndroidUtils.showToastOnUi(activity, activity.getString(R.string.please_select_item), true)
            }
            else -> activity.initViews()
        }
    }
}
