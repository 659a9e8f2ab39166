// Stand-in for Google Play Billing (a billing service; not served here), under the names the app calls.
// BillingFlowParams of a purchase flow: the products to buy (ProductDetailsParams), whether the
// first one has a product id, the subscription-update options and the extra params.
package purchase;

import java.util.ArrayList;
import java.util.List;

import options.Option;

public final class FlowRequest {
    public boolean detailsPresent;
    public Option options;
    public ArrayList extras;
    public List products;
}
