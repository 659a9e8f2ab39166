// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// PricingPhases of a subscription offer: b the phases in order.
package A2;

import java.util.ArrayList;

public final class b_2 {
    public final ArrayList b;

    public b_2(ArrayList phases) {
        this.b = phases;
    }
}
