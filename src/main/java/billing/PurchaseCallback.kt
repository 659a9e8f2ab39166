package billing

import com.android.billingclient.api.Purchase

/** What the billing helper tells its owner: setup finished, purchases queried, a purchase updated. */
interface PurchaseCallback {
    fun onPurchaseUpdated(s: String, purchase: Purchase?)

    fun onQueryComplete()

    fun onSetupFinished()
}
