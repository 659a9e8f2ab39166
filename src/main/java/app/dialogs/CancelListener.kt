/*
 * Forwards a dialog cancel to the owner's onCancel action, when set.
 */
package app.dialogs

import android.content.DialogInterface

class CancelListener(
    private val owner: RadioGroupDialog,
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        owner.onCancel?.invoke()
    }
}
