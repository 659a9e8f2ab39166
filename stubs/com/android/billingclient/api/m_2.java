// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// One-time purchase offer: a formatted price, b price in micros, c currency code.
package com.android.billingclient.api;

public final class m_2 {
    public final String a;
    public final long b;
    public final String c;

    public m_2(String formattedPrice, long priceMicros, String currencyCode) {
        this.a = formattedPrice;
        this.b = priceMicros;
        this.c = currencyCode;
    }
}
