// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Subscription offer: a offer token, b its pricing phases.
package com.android.billingclient.api;

public final class o_2 {
    public final String a;
    public final A2.b_2 b;

    public o_2(String offerToken, A2.b_2 pricingPhases) {
        this.a = offerToken;
        this.b = pricingPhases;
    }
}
