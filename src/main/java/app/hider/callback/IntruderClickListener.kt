/*
 * Routes clicks on the intruder screen by mode. Mode 0 reruns view setup, mode 1 opens a dialog
 * for picking an attempt count from one to five, and any other mode asks for confirmation before
 * deleting the selected media. The attempt dialog is stored in the shared currentDialog slot. Its
 * picked value travels through an IntRef that the value-change listener writes and the OK button
 * listener reads. The delete path passes the dialog's answer to DeferredActionCallback in its
 * intruder mode.
 */
package app.hider.callback

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.action.DispatchClickListener
import app.dialog.CountPickerListener
import app.dialog.DialogDismissListener
import app.dialog.DialogDismissListener3
import app.dialog.DialogHelper.currentDialog
import app.dialog.DialogHelper.dismissDialog
import app.dialog.getIntPref
import app.dialog.getScreenWidth
import app.dialog.DialogHelper.showCommonDialog
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils as ClickThrottle
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import views.ViewFinder as ViewLookup

class IntruderClickListener(
    val activity: IntruderActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.initViews()

            1 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    // Any dialog still held in currentDialog is dismissed first, because the new
                    // dialog replaces that shared reference just below.
                    dismissDialog()
                    // The dialog is built only when the click throttle allows it, so rapid repeat
                    // taps do not stack dialogs.
                    if (ClickThrottle.isClickAllowed()) {
                        // There are five labels, one per picker value, each a number string
                        // followed by the times string. Their order must match the values 1 to 5
                        // set below.
                        val itemList = arrayOf(
                            "${activity.getString(R.string._1)} ${activity.getString(R.string.times)}",
                            "${activity.getString(R.string._2)} ${activity.getString(R.string.times)}",
                            "${activity.getString(R.string._3)} ${activity.getString(R.string.times)}",
                            "${activity.getString(R.string._4)} ${activity.getString(R.string.times)}",
                            "${activity.getString(R.string._5)} ${activity.getString(R.string.times)}",
                        )
                        currentDialog = Dialog(activity)
                        // The view is inflated with a null parent, so the root's layout params are
                        // ignored; the window size is set explicitly later instead.
                        val rootView = activity.layoutInflater
                            .inflate(R.layout.dialog_intruder, null, false)

                        // Each required child is looked up, and a missing one throws with its
                        // resource name. A layout change therefore fails here rather than deeper
                        // in the setup.
                        val btnOk = ViewLookup.findChildView(R.id.btnOk, rootView) as AppCompatTextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnOk)
                            )
                        val ivClose = ViewLookup.findChildView(R.id.ivClose, rootView) as AppCompatImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivClose)
                            )
                        val npTimes = ViewLookup.findChildView(R.id.npTimes, rootView) as NumberPicker?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.npTimes)
                            )
                        // The title is only checked for presence; the view itself is not kept.
                        ViewLookup.findChildView(R.id.tvTitle, rootView) as AppCompatTextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle)
                            )
                        // The root must be a ConstraintLayout, or this cast throws.
                        val layout = rootView as ConstraintLayout

                        // Shared holder for the value picked in the dialog
                        val selectedCount = kotlin.jvm.internal.Ref.IntRef()

                        currentDialog?.let { dialog ->
                            dialog.setContentView(layout)
                            dialog.window?.apply {
                                // The width is 80 percent of the screen, truncated. For example, a
                                // 1080-pixel screen gives 864, and a 1081-pixel screen gives
                                // 864.8, which becomes 864.
                                val screenWidth = (activity.getScreenWidth() * 0.8).toInt()
                                setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                                // FLAG_SECURE keeps the dialog out of screenshots and off
                                // non-secure displays.
                                setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                                // A transparent window background lets the layout's own shape show
                                // without the default dialog frame.
                                setBackgroundDrawableResource(android.R.color.transparent)
                            }
                            AndroidUtils.hideSystemUi(dialog)
                            // The range 1..5 holds five values, matching the five labels, because
                            // NumberPicker rejects a displayedValues array shorter than its range.
                            npTimes.minValue = 1
                            npTimes.maxValue = 5
                            // Wrapping is turned off, so the wheel stops at 1 and at 5 instead of
                            // cycling.
                            npTimes.wrapSelectorWheel = false
                            npTimes.displayedValues = itemList
                            // The picker starts on the stored ATTEMPT_COUNT, with 1 passed as the
                            // fallback.
                            npTimes.value = getIntPref("ATTEMPT_COUNT", 1)
                            npTimes.setOnValueChangedListener(CountPickerListener(selectedCount))
                            dialog.setOnDismissListener(DialogDismissListener(2))
                            ivClose.setOnClickListener(
                                DialogDismissListener3(
                                    activity,
                                    dialog,
                                    2
                                )
                            )
                            // OK receives the same selectedCount holder that the picker listener
                            // writes, so the chosen value reaches the save action.
                            btnOk.setOnClickListener(
                                DispatchClickListener(
                                    selectedCount,
                                    dialog,
                                    activity,
                                    8
                                )
                            )
                            // The dialog is shown only if it is not already showing and the
                            // activity is alive, since showing a dialog over a finishing activity
                            // fails.
                            if (!dialog.isShowing && AndroidUtils.isActivityAlive(activity)) {
                                dialog.show()
                            }
                        }
                    }
                }
            }

            else -> {
                // Deleting needs a non-empty selection; otherwise a toast asks the user to pick an
                // item.
                val selectedMedia = activity.selectedMedia
                if (selectedMedia.isNotEmpty()) {
                    // The dialog's answer goes to DeferredActionCallback mode 0, which deletes the
                    // selected media when the user confirms.
                    showCommonDialog(
                        activity,
                        R.drawable.ic_dust_bin,
                        activity.getString(R.string.delete_),
                        activity.getString(R.string.are_you_sure_you_want_to_delete_this_item),
                        true,
                        activity.getString(R.string.warning_delete),
                        activity.getString(R.string.delete),
                        activity.getString(R.string.cancel),
                        false,
                        DeferredActionCallback(
                            0,
                            activity,
                            false
                        )
                    )
                } else {
                    val message = activity.getString(R.string.please_select_item)
                    AndroidUtils.showToastOnUi(activity, message, true)
                }
            }
        }
    }

}
