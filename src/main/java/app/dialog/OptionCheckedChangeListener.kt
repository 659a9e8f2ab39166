/*
 * Sends any switch toggle to a DialogHelper handler chosen by mode, giving each the same activity,
 * binding, flag, dialog and callback. Mode 0 goes to onNotificationListenerResumed, mode 1 to
 * onUsageAccessResumed, and any other value to onOverlayPermissionResumed. It mirrors
 * DialogOptionClickListener, so a switch and a click can reach the same handler.
 */
package app.dialog

import app.dialog.DialogHelper.onNotificationListenerResumed
import app.dialog.DialogHelper.onUsageAccessResumed
import app.dialog.DialogHelper.onOverlayPermissionResumed
import android.app.Dialog
import android.widget.CompoundButton
import app.base2.BaseActivity
import app.callback.ButtonCallback
import com.callanix.lock.app.hider.databinding.DialogOverlayPermissionBinding as MultiTypeHolder
import kotlin.jvm.internal.Ref

class OptionCheckedChangeListener(
    private val holder: BaseActivity<*>,
    private val optionView: MultiTypeHolder,
    private val flagRef: Ref.BooleanRef,
    private val dialog: Dialog,
    private val callback: ButtonCallback,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The checked value is not read, so switching off runs the same handler as switching on.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (mode) {
            0 -> {
                onNotificationListenerResumed(holder, optionView, flagRef, dialog, callback)
            }
            1 -> {
                onUsageAccessResumed(holder, optionView, flagRef, dialog, callback)
            }
            else -> {
                onOverlayPermissionResumed(holder, optionView, flagRef, dialog, callback)
            }
        }
    }
}
