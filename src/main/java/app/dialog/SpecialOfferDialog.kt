/*
 * Shows a special offer dialog to non-premium users once enough days have passed since install and
 * an offer price is stored. showIfEligible inflates the layout. It then either calls l on an
 * existing billing helper whose r() is true, or creates a new v_2 with a TaggedHolder over the
 * progress and price views. The two buttons get OfferClickListener kinds 0, which dismisses, and
 * 1, which purchases through offerBilling.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import app.callbacks.TaggedHolder
import app.hider.callback.DialogDismissListener
import app.helpers.AndroidUtils
import app.dialog.PrefsUtils
import app.dialog.ResultUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.DialogSpecialOfferBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SpecialOfferDialog(val activity: Activity) {
    var dialog: Dialog? = null

    /** Billing helper used to load the offer price and start the purchase. */
    var offerBilling: androidx.appcompat.widget.v_2? = null

    /**
     * Dismiss errors are swallowed, and the field is cleared only when the dialog was showing.
     */
    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                try { dialog?.dismiss() } catch (ignored: Exception) {}
                dialog = null
            }
        }
    }

    fun showIfEligible() {
        if (ResultUtils.isPremiumUser()) return
        val delayDay = getIntPref("show_special_offer_dialog_after_day", 0)
        // Counts whole days since installed_date, rounded down; a missing date counts from 0 and
        // gives a huge count. Example: an install 36 hours ago gives 1, so a delay of 2 still
        // blocks the dialog.
        val daysPast = TimeUnit.MILLISECONDS
            .toDays(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 0) }.timeInMillis - (PrefsUtils.preferences?.getLong("installed_date", 0L) ?: 0L))
            .toInt()

        if (daysPast >= delayDay && !getStringPref("key_offer_price_1", "").isNullOrEmpty()) {
            val act = activity
            if (AndroidUtils.isActivityAlive(act)) {
                val binding = DialogSpecialOfferBinding.inflate(act.layoutInflater)
                binding.tvPrice.text = ""

                // A null helper compares as false, so the else branch builds a new one, which also
                // replaces any helper whose r() was false.
                if (offerBilling?.r() == true) {
                    offerBilling?.l(getStringPref("key_offer_price_1", ""), TextViewBinder(binding.tvLifeTime, binding.tvPrice, 0))
                } else {
                    offerBilling = androidx.appcompat.widget.v_2(activity, TaggedHolder(this, activity, binding.idProgress, binding.tvLifeTime, binding.tvPrice, 2))
                }

                binding.btnContinue.setOnClickListener(OfferClickListener(this, 0))
                binding.btnRemoveAds.setOnClickListener(OfferClickListener(this, 1))

                val builtDialog = Dialog(act).apply {
                    setContentView(binding.root)
                    window?.apply {
                        setLayout(-1, -1)
                        setBackgroundDrawableResource(android.R.color.transparent)
                        attributes?.windowAnimations = R.style.DialogAnimationPlayTransition
                        setGravity(17)
                        clearFlags(1)
                        addFlags(8192)
                    }
                    setOnDismissListener(DialogDismissListener(this@SpecialOfferDialog, 4))
                    setOnShowListener(SpecialOfferShowListener())
                }

                // Rechecked just before show, and the field is assigned even when show is skipped.
                if (AndroidUtils.isActivityAlive(act) && !builtDialog.isShowing) {
                    builtDialog.show()
                }
                dialog = builtDialog
            }
        }
    }
}
