package app.callbacks

import android.app.Activity
import android.widget.ProgressBar
import app.billing.ActionCallback
import app.dialog.SpecialOfferDialog
import app.dialog.TextViewBinder
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.technozer.customadstimer.AppDataUtils

/**
 * The offer dialog's check of owned purchases once billing is set up (kind 17: [target] is the
 * SpecialOfferDialog, [second] its activity). Nothing owned leaves the offer open with its price; an owned
 * purchase makes the user premium and closes the offer, as a restore does. [flag] is kept as given.
 */
class TaggedTask(
    @JvmField val target: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : ActionCallback {

    /** Nothing owned: the offer stays open and its price is loaded into the dialog. */
    override fun onSetupFinished() {
        val offer = target as SpecialOfferDialog
        val dialog = offer.dialog ?: return
        AndroidUtils.setGone(dialog.findViewById<ProgressBar>(R.id.idProgress))
        offer.offerBilling?.l(
            getStringPref("key_offer_price_1", ""),
            TextViewBinder(dialog.findViewById(R.id.tvLifeTime), dialog.findViewById(R.id.tvPrice), 1)
        )
    }

    override fun onFailure() {
        AppDataUtils.g0(true)
        val activity = second as Activity
        if (AndroidUtils.isActivityAlive(activity)) {
            (target as SpecialOfferDialog).dismissDialog()
        }
    }
}
