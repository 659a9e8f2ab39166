/*
 * Runs one dismiss action chosen by the integer type, with receiver holding the object that action
 * needs. That object is a child media activity, a media list, an int callback, an
 * ActionDispatcher, a special-offer dialog, or a NativeAdPresenter. Each case casts receiver to
 * its own expected type, so type and receiver must be created together to match.
 */
package app.hider.callback

import android.content.DialogInterface
import app.dialog.DialogHelper
import app.dialog.SpecialOfferDialog
import launcher.shortcut.ActionDispatcher
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogDismissListener(
    private val receiver: Any?,
    private val type: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {

            // Release the media player when the ChildMediaActivity dialog is dismissed
            0 -> {
                val activity = receiver as ChildMediaActivity
                // Nothing is done on a destroyed or finishing activity; otherwise a failure in
                // pause or release is swallowed and the fields are still reset.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    try {
                        activity.mediaPlayer?.let {
                            // A playing player is paused first; the player is released and the
                            // reference cleared either way.
                            if (it.isPlaying) {
                                it.pause()
                            }
                            it.release()
                        }
                    } catch (_: Exception) {
                    }
                    activity.mediaPlayer = null
                    activity.isPlaying = false
                }
            }

            // unselect all items after dialog close
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = receiver as ArrayList<ModelMedia>?
                if (list != null && list.isNotEmpty()) {
                    for (item in list) {
                        item.isSelected = false
                    }
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val funcReference = receiver as (Int) -> Unit
                // The shared dialog helper is dismissed before the callback is invoked with 0.
                DialogHelper.dismissDialog()
                funcReference.invoke(0)
            }

            3 -> {
                val clickListener = receiver as ActionDispatcher
                clickListener.invoke()
            }

            4 -> {
                val offerDialog = receiver as SpecialOfferDialog
                val billing = offerDialog.offerBilling
                // The call on the billing object's c field happens only when offerBilling exists
                // and its r() check passes; offerBilling is cleared in every case.
                if (billing != null && billing.r()) {
                    (billing.c as com.android.billingclient.api.e_2).a()
                }
                offerDialog.offerBilling = null
            }

            // NativeAdPresenter
            else -> {
                // Every type other than 0 to 4 reaches this branch, which passes receiver and the
                // dismissed dialog to NativeAdPresenter.b.
                NativeAdPresenter.b(receiver as NativeAdPresenter, dialog)
            }
        }
    }
}
