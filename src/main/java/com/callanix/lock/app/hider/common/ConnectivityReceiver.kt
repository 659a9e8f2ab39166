/*
 * Reacts to connectivity broadcasts by waiting 500 ms on the main thread and then running
 * handleNetworkReceive. If the SHOW_NO_INTERNET_DIALOG preference is on, that method reports the
 * connection state to a weakly held listener. It then either dismisses the current dialog or
 * builds a non-cancellable no-internet dialog from dialog_no_internet. The dialog field holds at
 * most one dialog, and dismissDialog always clears it. The retry button gets an
 * AnimatedSwapClickListener that shares the dialog through a Ref and receives an ActionDispatcher
 * built on this receiver.
 */
package com.callanix.lock.app.hider.common

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AnimBinding
import app.callbacks.DelayedTask
import app.dialog.AnimatedSwapClickListener
import app.dialog.getBooleanPref
import app.dialog.getScreenWidth
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.media.move.NetworkUtils
import app.results.ResultUtils
import views.ViewFinder as ViewLookup
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener
import com.technozer.customadstimer.AppDataUtils
import kotlin.jvm.internal.Ref
import launcher.shortcut.ActionDispatcher
import java.lang.ref.WeakReference

class ConnectivityReceiver(listener: ConnectivityReceiverListener) : BroadcastReceiver() {
    /**
     * Null whenever no dialog is tracked. It is replaced on each pass that reaches the creation
     * step.
     */
    private var dialog: Dialog? = null
    /**
     * Weak, so the receiver does not keep the listener alive. Once the listener is collected,
     * notifications are skipped.
     */
    private val weakListener = WeakReference(listener)
    /**
     * When false, no new dialog is created, but dismissal still works.
     */
    var isDialogShow = true
    companion object {
        @JvmStatic
        fun handleNetworkReceive(receiver: ConnectivityReceiver, context: Context) {
            if (getBooleanPref("SHOW_NO_INTERNET_DIALOG", false)) {
                val listener = receiver.weakListener.get()
                if (listener != null) {
                    // The listener sees true if either check passes, while dismissal below needs
                    // both to pass. For example, with a network but no internet, the listener gets
                    // true and the dialog path still runs.
                    listener.onNetworkChanged(NetworkUtils.isNetworkAvailable(context) || NetworkUtils.isInternetAvailable(context))
                }
                if (NetworkUtils.isInternetAvailable(context) && NetworkUtils.isNetworkAvailable(context)) {
                    receiver.dismissDialog()
                } else {

                    val mainHandler: Handler? = AppDataUtils.handler

                    // When dialogs are suppressed, this pass does nothing further.
                    if (!ResultUtils.isDialogSuppressed()) {
                        // Dismisses first, which leaves receiver.dialog null for the check below.
                        receiver.dismissDialog()
                        if (receiver.dialog == null && receiver.isDialogShow) {
                            val watchdog = ActionDispatcher(receiver, 12)
                            var localDialog: Dialog? = null
                            // Needs a live Activity and permission from canShowDialog. Otherwise
                            // localDialog stays null and that null is stored.
                            if (!(context !is Activity || !AndroidUtils.isActivityAlive(context) || !KeyboardUtils.canShowDialog())) {
                                // Holds the dialog so the retry listener can share it
                                val dialogRef = Ref.ObjectRef<Dialog?>()
                                // Builds a dialog only when no network is available. With a
                                // network but no internet, the stored dialog ends up null.
                                if (!NetworkUtils.isNetworkAvailable(context) && AndroidUtils.isActivityAlive(context)) {
                                    // The run block lets return@run leave after a successful
                                    // build. Any failed lookup falls through to the throw.
                                    run {
                                        val inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
                                        inAnimation.duration = 200
                                        val fade_outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
                                        fade_outAnimation.duration = 200
                                        val inflate: View = context.layoutInflater.inflate(R.layout.dialog_no_internet, null, false)
                                        // missingId is updated before each lookup, so a failure
                                        // reports the first view that was not found.
                                        var missingId = R.id.btnRetry
                                        val buttonRetry: AppCompatTextView? = ViewLookup.findChildViewById(missingId, inflate) as AppCompatTextView?
                                        if (buttonRetry != null) {
                                            missingId = R.id.idProgress
                                            val progressBar: ProgressBar? = ViewLookup.findChildViewById(missingId, inflate) as ProgressBar?
                                            if (progressBar != null) {
                                                missingId = R.id.tvDesc
                                                val descriptionView: AppCompatTextView? = ViewLookup.findChildViewById(missingId, inflate) as AppCompatTextView?
                                                if (descriptionView != null) {
                                                    missingId = R.id.tvNoInternet
                                                    val noInternetMessage: AppCompatTextView? = ViewLookup.findChildViewById(missingId, inflate) as AppCompatTextView?
                                                    if (noInternetMessage != null) {
                                                        val noInternetDialogConstraintLayout = inflate as ConstraintLayout
                                                        val noInternetDialogBinding = AnimBinding(
                                                            noInternetDialogConstraintLayout,
                                                            buttonRetry,
                                                            progressBar,
                                                            noInternetMessage

                                                        )
                                                        val dialog = Dialog(context)
                                                        // Set before the listener is created, so the
                                                        // listener and the assignment after this block see
                                                        // the same dialog.
                                                        dialogRef.element = dialog
                                                        dialog.setContentView(noInternetDialogConstraintLayout)
                                                        val window: Window? = dialog.window
                                                        if (window != null) {
                                                            // The width is 90% of the screen. For example, a
                                                            // screen 1080 pixels wide gives a width of 972.
                                                            window.setLayout((getScreenWidth(context) * 0.9).toInt(), -2)
                                                            window.clearFlags(1)
                                                            window.setFlags(8192, 8192)
                                                            window.setBackgroundDrawableResource(android.R.color.transparent)
                                                        }
                                                        AndroidUtils.hideSystemUi(dialog)
                                                        // Back presses and touches outside do not close it,
                                                        // so only code dismisses it.
                                                        dialog.setCancelable(false)
                                                        noInternetMessage.isSelected = true
                                                        buttonRetry.setOnClickListener(
                                                            AnimatedSwapClickListener(
                                                                noInternetDialogBinding,
                                                                fade_outAnimation,
                                                                inAnimation,
                                                                context,
                                                                dialog,
                                                                dialogRef,
                                                                watchdog
                                                            )
                                                        )
                                                        // Posted to the main looper, so DelayedTask runs
                                                        // only after the current handleNetworkReceive call
                                                        // returns.
                                                        Handler(Looper.getMainLooper()).post(DelayedTask(24, context, dialog))
                                                        return@run
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only when a lookup returned null. The exception
                                        // is not caught here or by the try in onReceive, which
                                        // wraps only the scheduling.
                                        val missingName: String = inflate.resources.getResourceName(missingId)
                                        throw NullPointerException("Missing required view with ID: " + missingName)
                                    }
                                }
                                // Null if the dialog could not be built.
                                localDialog = dialogRef.element
                            }
                            receiver.dialog = localDialog
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun dismissDialogOnly(receiver: ConnectivityReceiver) {
            // Static entry point that dismisses without running any connectivity checks.
            receiver.dismissDialog()
        }
    }

    /**
     * Dismisses only a showing dialog and swallows exceptions from dismiss. The field is cleared
     * in every case, even when the dialog was not showing.
     */
    fun dismissDialog() {
        dialog?.let { d ->
            if (d.isShowing) {
                try {
                    d.dismiss()
                } catch (_: Exception) {
                }
            }
        }
        dialog = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("TAG", "onReceive: $context")
        try {
            // The work is delayed 500 ms and captures the broadcast's context. The try covers only
            // the scheduling, not the later handleNetworkReceive call.
            Handler(Looper.getMainLooper()).postDelayed({ handleNetworkReceive(this, context) }, 500)
        } catch (_: Exception) {
        }
    }
}
