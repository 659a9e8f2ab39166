/*
 * Runnable that dismisses the given dialog and then calls DialogHelper.dismissDialog; every type
 * value takes the same steps.
 */
package app.dialog

import android.app.Dialog

class DismissDialogRunnable(
    private val dialog: Dialog,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                dialog.dismiss()
                DialogHelper.dismissDialog()
            }

            else -> {
                dialog.dismiss()
                DialogHelper.dismissDialog()
            }
        }
    }
}
