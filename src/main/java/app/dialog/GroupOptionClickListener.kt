/*
 * Sends a click to onNotificationPolicyResumed for mode 0, or to onDoNotDisturbResumed for any
 * other mode. Each handler receives the activity, the binding, the shared flag, the dialog and the
 * callback, exactly as GroupCheckedChangeListener passes them for toggles.
 */
package app.dialog

import app.dialog.DialogHelper.onNotificationPolicyResumed
import app.dialog.DialogHelper.onDoNotDisturbResumed
import android.app.Dialog
import android.view.View
import app.base2.BaseActivity
import app.callback.ButtonCallback
import com.callanix.lock.app.hider.databinding.DialogNotificationListenerBinding as OptionGroup
import kotlin.jvm.internal.Ref

class GroupOptionClickListener(
    private val holder: BaseActivity<*>,
    private val optionGroup: OptionGroup,
    private val flagRef: Ref.BooleanRef,
    private val dialog: Dialog,
    private val callback: ButtonCallback,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Nothing about the clicked view is read; the mode chosen at construction alone picks the
     * path.
     */
    override fun onClick(view: View) {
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
