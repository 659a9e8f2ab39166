/*
 * Handles a dialog button click for ChildMediaActivity when listenerType is 0, or for
 * MediaActivity for any other value. When activityType is true it first clears that activity's
 * selection and refreshes its view, then dismisses the dialog.
 */
package app.hider.callback

import android.app.Dialog
import android.view.View
import app.base2.BaseActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity

class DialogClickListener2(
    private val activity: BaseActivity<*>,
    private val activityType: Boolean,
    private val dialog: Dialog,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (listenerType) {

            0 -> {
                // The cast requires activity to be a ChildMediaActivity whenever listenerType is
                // 0, or it throws ClassCastException.
                val act = activity as ChildMediaActivity
                if (!act.isFinishing) {
                    if (activityType) {
                        act.selectedList.clear()
                        act.refreshUi()
                    }
                    // The dialog is not dismissed if the activity is already finishing.
                    dialog.dismiss()
                }
            }

            else -> {
                val act = activity as MediaActivity
                if (!act.isFinishing) {
                    if (activityType) {
                        act.selectedList.clear()
                        act.refreshList()
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
