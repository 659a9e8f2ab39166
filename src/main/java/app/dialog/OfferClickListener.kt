package app.dialog

import android.view.View
import com.callanix.lock.app.hider.R
import app.dispatch.CallbackDispatcher
import app.helpers.AndroidUtils

/**
 * Click handler for the special offer dialog: [kind] 0 dismisses the dialog, any other
 * value starts the purchase of the offer, or shows an error if billing is not ready.
 */
class OfferClickListener(private val owner: SpecialOfferDialog, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.dismissDialog()
            else -> {
                // The purchase is only attempted when the billing helper exists and r() reports it
                // is ready. Otherwise the user sees an error message.
                val dependencyContainer = owner.offerBilling
                val activity = owner.activity
                if (dependencyContainer != null && dependencyContainer.r()) {
                    // The click is logged before the purchase flow starts.
                    logFirebaseEvent(activity, "offer_dialog_click", "", "")
                    owner.offerBilling?.s(
                        getStringPref("key_offer_price_1", ""),
                        CallbackDispatcher(owner, 16)
                    )
                } else {
                    val s = activity.getString(R.string.something_went_wrong)
                    AndroidUtils.showMessageOnUi(activity, s)
                }
            }
        }
    }
}
