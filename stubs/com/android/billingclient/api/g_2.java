// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// ProductDetailsParams of a purchase flow: a the product.
package com.android.billingclient.api;

public final class g_2 {
    public final p_2 a;
    public final String b;

    public g_2(p_2 product, String offerToken) {
        this.a = product;
        this.b = offerToken;
    }
}
