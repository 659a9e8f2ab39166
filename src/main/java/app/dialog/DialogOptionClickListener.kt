/*
 * Routes a click to one of three DialogHelper handlers, passing the same holder, binding, flag,
 * dialog and callback to each. Mode 0 picks onNotificationListenerResumed, mode 1 picks
 * onUsageAccessResumed, and every other value picks onOverlayPermissionResumed.
 * OptionCheckedChangeListener makes the same choice for switch toggles.
 */
package app.dialog

import app.dialog.DialogHelper.onNotificationListenerResumed
import app.dialog.DialogHelper.onUsageAccessResumed
import app.dialog.DialogHelper.onOverlayPermissionResumed
import android.app.Dialog
import android.view.View
import app.base2.BaseActivity
import app.callback.ButtonCallback
import com.callanix.lock.app.hider.databinding.DialogOverlayPermissionBinding as MultiTypeHolder
import kotlin.jvm.internal.Ref

class DialogOptionClickListener(
    private val holder: BaseActivity<*>,
    private val optionView: MultiTypeHolder,
    private val flagRef: Ref.BooleanRef,
    private val dialog: Dialog,
    private val callback: ButtonCallback,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; only the mode fixed at construction decides the handler.
     */
    override fun onClick(view: View) {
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
