// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// BillingClient: it connects, lists no purchases, serves no product details (unless a test gave
// some) and answers every purchase flow "user cancelled". Only a test's own call to completePurchaseForTest makes a purchase succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    /** ConsumeResponseListener: the answer of a consume call, with the purchase token. */
    public interface ConsumeListener {
        void a(i result, String purchaseToken);
    }

    private static final List<e_2> clients = new CopyOnWriteArrayList<>();
    private static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private static final Map<String, p_2> details = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public e_2(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        clients.add(this);
        main.post(() -> stateListener.onBillingSetupFinished(new i(OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    /** endConnection. */
    public void a() {
        ready = false;
        clients.remove(this);
    }

    /** queryPurchasesAsync: the purchases a test completed, none otherwise. */
    public void b(Object params, r_2 purchasesListener) {
        List<Purchase> list = new ArrayList<>(owned);
        main.post(() -> purchasesListener.a(new i(OK, ""), list));
    }

    /**
     * queryProductDetailsAsync for one product of productType ("inapp" or "subs"): the store
     * serves no details here, so the list is empty unless a test gave details for productId.
     */
    public void queryProductDetails(String productId, String productType, q_2 detailsListener) {
        ArrayList<p_2> list = new ArrayList<>();
        p_2 product = details.get(productType + ":" + productId);
        if (product != null) list.add(product);
        main.post(() -> detailsListener.b(list));
    }

    /** consumeAsync: a purchase a test made is used up and no longer owned; any other token is not owned. */
    public void consume(String purchaseToken, ConsumeListener consumeListener) {
        Purchase consumed = null;
        for (Purchase purchase : owned) {
            if (purchase.a.contains("\"purchaseToken\":\"" + purchaseToken + "\"")) consumed = purchase;
        }
        i result = consumed != null && owned.remove(consumed) ? new i(OK, "") : new i(ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> consumeListener.a(result, purchaseToken));
    }

    /** launchBillingFlow: no payment can be made here, so the flow ends "user cancelled" (and says so in the log). */
    public i g(Activity activity, Object flowParams) {
        for (Object product : ((purchase.FlowRequest) flowParams).products) {
            Log.d("BillingClient", "Purchase flow of " + ((g_2) product).a.d() + ": user cancelled (no billing service)");
        }
        i result = new i(USER_CANCELED, "No billing service");
        main.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    /** Test hook: completes a purchase of productId and tells every connected client. */
    public static Purchase completePurchaseForTest(String productId) {
        Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"purchaseToken\":\"test-" + productId + "\"}");
        owned.add(purchase);
        for (e_2 client : clients) {
            client.listener.onPurchasesUpdated(new i(OK, ""), Collections.singletonList(purchase));
        }
        return purchase;
    }

    /** Test hook: the store serves these details for the product of productType. */
    public static void setProductDetailsForTest(String productType, p_2 product) {
        details.put(productType + ":" + product.d(), product);
    }

    /** Test hook: forgets every purchase and product detail that a test gave. */
    public static void resetForTest() {
        owned.clear();
        details.clear();
    }
}
