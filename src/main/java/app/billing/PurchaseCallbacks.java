/*
 * Callbacks for setup, query completion, purchase updates and errors; ListenerRunnable dispatches
 * two of them.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

public interface PurchaseCallbacks {
    void onSetupFinished();

    void onQueryComplete();

    void onPurchaseUpdated(String productId, Purchase purchase);

    void onError();
}
