// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Told when the client has connected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(i result);

    void onBillingServiceDisconnected();
}
