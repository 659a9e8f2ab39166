/*
 * Closes a dialog owned by a BaseActivity and reports code 3 to the callback. It also sets
 * dismissedRef, so a DialogDismissListener2 given the same Ref can tell a button close from any
 * other dismissal. The two public constructors differ only in argument order, and that order
 * selects the mode.
 */
package app.dialog

import app.dialog.DialogHelper.dismissDialog
import android.app.Dialog
import android.view.View
import app.base2.BaseActivity
import app.callback.ButtonCallback
import app.helpers.AndroidUtils
import kotlin.jvm.internal.Ref

class DialogButtonClickListener2 private constructor(
    private val mode: Int,
    private val dialogHolder: BaseActivity<*>,
    private val dialog: Dialog,
    private val dismissedRef: Ref.BooleanRef,
    private val callback: ButtonCallback
) : View.OnClickListener {

    /**
     * Passing the holder first selects mode 1.
     */
    constructor(
        dialogHolder: BaseActivity<*>,
        dialog: Dialog,
        dismissedRef: Ref.BooleanRef,
        callback: ButtonCallback
    ) : this(1, dialogHolder, dialog, dismissedRef, callback)

    /**
     * Passing the Ref first selects mode 0.
     */
    constructor(
        dismissedRef: Ref.BooleanRef,
        dialogHolder: BaseActivity<*>,
        dialog: Dialog,
        callback: ButtonCallback
    ) : this(0, dialogHolder, dialog, dismissedRef, callback)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 sets the flag before anything else and reports 3 even when the activity
                // is gone or the dialog is already hidden.
                dismissedRef.element = true

                if ((AndroidUtils.isActivityAlive(dialogHolder) && dialog.isShowing)) {
                    dismissDialog()
                }

                callback(3)
            }
            else -> {
                // Mode 1 does nothing, not even the callback, unless the activity is alive and the
                // dialog is still showing. It closes the dialog directly, ignoring any exception,
                // and then also calls dismissDialog.
                if (AndroidUtils.isActivityAlive(dialogHolder) && dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                    }
                    dismissDialog()
                    dismissedRef.element = true
                    callback(3)
                }
            }
        }
    }
}
