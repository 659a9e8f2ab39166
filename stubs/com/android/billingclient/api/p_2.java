// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// ProductDetails: e title, f description, i subscription offers (null for in-app products),
// a() the one-time offer, d() the product id.
package com.android.billingclient.api;

import java.util.List;

public final class p_2 {
    public final String c;
    public final String e;
    public final String f;
    public final List<o_2> i;
    private final m_2 oneTime;

    public p_2(String productId, String title, String description, m_2 oneTime, List<o_2> offers) {
        this.c = productId;
        this.e = title;
        this.f = description;
        this.oneTime = oneTime;
        this.i = offers;
    }

    public m_2 a() {
        return oneTime;
    }

    public String d() {
        return c;
    }
}
