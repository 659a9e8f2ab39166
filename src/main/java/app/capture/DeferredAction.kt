package app.capture

import app.dialog.SpecialOfferDialog
import app.helpers.AndroidUtils

/**
 * Kind 0 creates the dialog while the fragment is alive; any other kind calls it on the lazily created dialog.
 */
class DeferredAction(
    val owner: HideAppFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Returns null instead of a dialog once the fragment is no longer alive, so
            // requireActivity cannot throw.
            0 -> if (AndroidUtils.isFragmentAlive(owner)) {
                SpecialOfferDialog(owner.requireActivity())
            } else {
                null
            }
            else -> {
                (owner.lazyHelper.value as SpecialOfferDialog?)?.showIfEligible()
                Unit
            }
        }
    }
}
