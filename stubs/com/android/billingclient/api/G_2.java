// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Checks each ProductDetailsParams of a purchase flow.
package com.android.billingclient.api;

import java.util.function.Consumer;

public final class G_2 implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) throw new NullPointerException("ProductDetailsParams cannot be null.");
    }
}
