// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// ProductDetailsParams.Builder of a purchase flow: r sets the product, d the subscription offer
// token, d() builds the params (g_2). The constructor's kind and flag are the merged class's own.
package c2;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.p_2;

public final class b_2 {
    public String d;
    private p_2 product;

    public b_2(int kind, boolean flag) {
    }

    public void r(p_2 productDetails) {
        this.product = productDetails;
    }

    public g_2 d() {
        if (product == null) throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        return new g_2(product, d);
    }
}
