/*
 * Handles a tap on a dialog button. If the host activity is alive and the dialog is still showing,
 * it closes the dialog through DialogHelper, then reports a boolean to the PermissionHandler
 * callback. The type passed in picks that result, so one class can serve several buttons.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity as I_2
import app.capture.PermissionHandler
import app.helpers.AndroidUtils

class DialogButtonClickListener(
    private val fragmentActivity: I_2,
    private val dialog: Dialog,
    private val callback: PermissionHandler,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 and 1 report true, while type 2 and any other value report false. The callback
        // runs even when the activity is gone and nothing was dismissed.
        when (type) {
            0 -> {
                if (AndroidUtils.isActivityAlive(fragmentActivity) && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
                callback.invoke(true)
            }

            1 -> {
                if (AndroidUtils.isActivityAlive(fragmentActivity) && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
                callback.invoke(true)
            }

            2 -> {
                if (AndroidUtils.isActivityAlive(fragmentActivity) && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
                callback.invoke(false)
            }

            else -> {
                if (AndroidUtils.isActivityAlive(fragmentActivity) && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
                callback.invoke(false)
            }
        }
    }

}
