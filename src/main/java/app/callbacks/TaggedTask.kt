package app.callbacks

import android.app.Activity
import app.billing.ActionCallback
import app.dialog.SpecialOfferDialog
import app.helpers.AndroidUtils
import com.technozer.customadstimer.AppDataUtils

/**
 * The offer dialog's check of owned purchases once billing is set up (kind 17: [target] is the
 * SpecialOfferDialog, [second] its activity). Nothing owned leaves the offer open; an owned
 * purchase makes the user premium and closes the offer, as a restore does. [flag] is kept as given.
 */
class TaggedTask(
    @JvmField val target: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : ActionCallback {

    override fun onSetupFinished() {}

    override fun onFailure() {
        AppDataUtils.g0(true)
        val activity = second as Activity
        if (AndroidUtils.isActivityAlive(activity)) {
            (target as SpecialOfferDialog).dismissDialog()
        }
    }
}
