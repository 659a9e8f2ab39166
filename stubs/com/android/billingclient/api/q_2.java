// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// ProductDetailsResponseListener: the product details of a query.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface q_2 {
    void b(ArrayList list);
}
