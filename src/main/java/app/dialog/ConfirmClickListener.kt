/*
 * Calls DialogHelper.dismissDialog and then reports the choice: mode 0 passes true to the callback
 * and any other mode passes false.
 */
package app.dialog

import app.dialog.DialogHelper.dismissDialog
import android.view.View
import app.callback.ButtonCallback

class ConfirmClickListener(private val mode: Int, private val callback: ButtonCallback) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dismissDialog()
                callback.invoke(true)
            }
            else -> {
                dismissDialog()
                callback.invoke(false)
            }
        }
    }
}
