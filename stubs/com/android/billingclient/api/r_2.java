// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// PurchasesResponseListener: the answer of a purchase query.
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void a(i result, List list);
}
