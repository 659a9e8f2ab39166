// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Told of the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(i result, List<Purchase> purchases);
}
