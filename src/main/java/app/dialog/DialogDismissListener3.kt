/*
 * Handles a click on a dialog button, with the action chosen by mode. Every mode closes the shared
 * dialog through DialogHelper, but only while the dialog is showing and the activity is alive.
 * Mode 1 then also opens the premium screen, and mode 2 first records an attempt.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.helpers.AndroidUtils.Companion.isActivityAlive
import com.callanix.lock.app.hider.util.Constant

class DialogDismissListener3(
    private val activity: Activity,
    private val dialog: Dialog,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The two-argument form picks mode 0, which only closes the dialog.
     */
    constructor(dialog: Dialog, activity: Activity) : this(activity, dialog, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (dialog.isShowing && activity.isActivityAlive()) {
                    DialogHelper.dismissDialog()
                }
            }

            1 -> {
                if (activity.isActivityAlive() && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
                // These two steps sit outside the alive check, so the flag is set and the premium
                // screen opened even when the dialog was already gone.
                Constant.isSelectionMode = true
                openPremiumScreen(activity, null, null, "hom_timer_dlg", null)
            }

            2 -> {
                // The attempt count only moves from 0 to 1; any stored value above 0 is left as it
                // is.
                if (getIntPref("ATTEMPT_COUNT", 0) == 0) {
                    setIntPref("ATTEMPT_COUNT", 1)
                }
                if (activity.isActivityAlive() && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
            }

            else -> {
                if (activity.isActivityAlive() && dialog.isShowing) {
                    DialogHelper.dismissDialog()
                }
            }
        }
    }
}
