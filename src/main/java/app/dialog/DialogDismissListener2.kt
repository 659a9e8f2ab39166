/*
 * Reports code 0 to the callback when a dialog closes without flagRef having been set. Before
 * that, it calls dismissDialog if the activity is alive and the dialog still reports itself as
 * showing.
 */
package app.dialog

import app.dialog.DialogHelper.dismissDialog
import android.app.Dialog
import android.content.DialogInterface
import app.base2.BaseActivity
import app.callback.ButtonCallback
import app.helpers.AndroidUtils
import kotlin.jvm.internal.Ref

class DialogDismissListener2(
    private val flagRef: Ref.BooleanRef,
    private val holder: BaseActivity<*>,
    private val dialog: Dialog,
    private val callback: ButtonCallback
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        // A set flag means a button listener sharing this Ref already reported, so this listener
        // stays silent and no second callback is made.
        if (!flagRef.element) {
            if (AndroidUtils.isActivityAlive(holder) && dialog.isShowing) {
                dismissDialog()
            }
            callback.invoke(0)
        }
    }
}
