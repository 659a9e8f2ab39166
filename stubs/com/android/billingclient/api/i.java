// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// BillingResult: a is the response code (0 OK, 1 user cancelled), b the debug message.
package com.android.billingclient.api;

public final class i {
    public final int a;
    public final String b;

    public i(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
