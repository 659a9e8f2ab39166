// Stand-in for Google Play Billing (a billing service; not served here), under the names the app calls.
// SubscriptionUpdateParams of a purchase flow; the kind is the merged class's own.
package options;

public final class Option {
    public final int kind;

    public Option(int kind) {
        this.kind = kind;
    }
}
