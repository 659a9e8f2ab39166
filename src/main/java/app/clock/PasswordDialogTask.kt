/*
 * Shows a non-cancelable dialog with the stored clock password written as two digit pairs, and an
 * OK button that hands control to an InterstitialThenShowAction built from the constructor
 * arguments. run marks the fragment as having shown the dialog before checking anything else, so a
 * run that bails out still blocks later runs. The dialog is stored in DialogHelper.currentDialog
 * after the previous one is dismissed, and the layout's required views are checked before any of
 * them is used.
 */
package app.clock

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import app.dialog.getScreenWidth
import app.dialog.getStringPref
import app.dialog.DialogHelper
import app.dialog.IntentExtra
import app.clock.InterstitialThenShowAction as ListFragment
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.ui.SystemUiListener
import app.ui.action.DispatchClickListener
import com.callanix.lock.app.hider.R

/** Shows the dialog with the current clock password, at most once per [fragment]. */
class PasswordDialogTask(
    val fragment: ClockFragment,
    val passwordUpdated: Boolean,
    val forceShow: Boolean,
    val targetClass: Class<*>,
    val tasks: Array<out IntentExtra>
) : Runnable {
    override fun run() {
        if (fragment.passwordDialogShown) {
            return
        }
        // Set before the activity and canShowDialog checks, so even a run that shows nothing uses
        // up the single attempt.
        fragment.passwordDialogShown = true
        if (fragment.activity == null || !fragment.canShowDialog()) {
            return
        }

        val activity: Activity = fragment.activity ?: return
        val listFragment = ListFragment(fragment, forceShow, targetClass, tasks)
        if (AndroidUtils.isActivityAlive(activity)) {
            // The dialog held by DialogHelper is dismissed first; if the keyboard check then
            // fails, the method returns with no dialog on screen.
            DialogHelper.dismissDialog()
            if (!KeyboardUtils.isKeyboardShown()) {
                return
            }

            DialogHelper.currentDialog = Dialog(activity)
            val view = activity.layoutInflater.inflate(R.layout.dialog_clock_set_password, null, false)
            // viewId is updated before each lookup, so the exception at the end names the first
            // required view that was missing. ivImage and tvDesc are only checked for presence and
            // never used afterwards.
            var viewId = R.id.btnOk
            val btnOk = ViewFinder.findChildViewById(viewId, view) as AppCompatTextView?
            if (btnOk != null) {
                viewId = R.id.ivImage
                if ((ViewFinder.findChildViewById(viewId, view) as AppCompatImageView?) != null) {
                    viewId = R.id.tvDesc
                    if ((ViewFinder.findChildViewById(viewId, view) as AppCompatTextView?) != null) {
                        viewId = R.id.tvPassword
                        val tvPassword = ViewFinder.findChildViewById(viewId, view) as AppCompatTextView?
                        if (tvPassword != null) {
                            viewId = R.id.tvTitle
                            val tvTitle = ViewFinder.findChildViewById(viewId, view) as AppCompatTextView?
                            if (tvTitle != null) {
                                val root = view as ConstraintLayout
                                val dialog = DialogHelper.currentDialog
                                if (dialog != null) {
                                    dialog.setContentView(root)
                                    val window = dialog.window
                                    if (window != null) {
                                        // The width is 90 percent of the screen width, so 1080 px
                                        // gives 972 px.
                                        window.setLayout((getScreenWidth(activity) * 0.9).toInt(), -2)
                                        window.clearFlags(1)
                                        window.setFlags(8192, 8192)
                                        val decorView = window.decorView
                                        decorView.systemUiVisibility = 4098
                                        decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(decorView, 3))
                                        window.setBackgroundDrawableResource(android.R.color.transparent)
                                    }
                                    AndroidUtils.setUpFullHeight(dialog)
                                    // Back presses and outside touches cannot close it, so the OK
                                    // button's listener is the only close handler this code
                                    // attaches.
                                    dialog.setCancelable(false)
                                    if (passwordUpdated) {
                                        tvTitle.text = activity.getString(R.string.password_has_been_updated_successfully)
                                    }
                                    val password = getStringPref("CLOCK_PASSWORD", null)
                                    // Only a value of exactly four characters is shown, for
                                    // example "1234" becomes "12:34". Any other value, or no
                                    // stored value, leaves the layout's own text in tvPassword.
                                    if (password != null && password.length == 4) {
                                        val firstPart = password.substring(0, 2)
                                        val secondPart = password.substring(2, 4)
                                        tvPassword.text = "$firstPart:$secondPart"
                                    }

                                    btnOk.setOnClickListener(DispatchClickListener(activity, dialog, listFragment, 4))
                                    // show is skipped if the activity died during setup or the
                                    // dialog is already showing; either way the method returns
                                    // without throwing.
                                    if (AndroidUtils.isActivityAlive(activity) && !dialog.isShowing) {
                                        dialog.show()
                                        return
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null, so no partly built dialog is
            // shown.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        }
    }

}
