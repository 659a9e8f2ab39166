/*
 * Forwards any switch toggle to a DialogHelper handler chosen by mode, passing the holder,
 * binding, flag, dialog and callback unchanged. Mode 0 calls onNotificationPolicyResumed and every
 * other mode calls onDoNotDisturbResumed. GroupOptionClickListener does the same for clicks.
 */
package app.dialog

import app.dialog.DialogHelper.onNotificationPolicyResumed
import app.dialog.DialogHelper.onDoNotDisturbResumed
import android.app.Dialog
import android.widget.CompoundButton
import app.base2.BaseActivity
import app.callback.ButtonCallback
import com.callanix.lock.app.hider.databinding.DialogNotificationListenerBinding as OptionGroup
import kotlin.jvm.internal.Ref

class GroupCheckedChangeListener(
    private val holder: BaseActivity<*>,
    private val optionGroup: OptionGroup,
    private val flagRef: Ref.BooleanRef,
    private val dialog: Dialog,
    private val callback: ButtonCallback,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Both the button and the new checked state are ignored, so turning the switch on or off
     * triggers the same handler.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (mode) {
            0 -> {
                onNotificationPolicyResumed(holder, optionGroup, flagRef, dialog, callback)
            }
            else -> {
                onDoNotDisturbResumed(holder, optionGroup, flagRef, dialog, callback)
            }
        }

    }
}
