// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Purchase: a is the original JSON (with "productId").
package com.android.billingclient.api;

public final class Purchase {
    public final String a;

    public Purchase(String originalJson) {
        this.a = originalJson;
    }
}
