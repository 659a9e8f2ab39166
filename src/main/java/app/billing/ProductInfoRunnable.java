/*
 * Carries product text and price data to an AdListener. When run, it wraps them in a ProductInfo
 * and calls onProductInfo. Only kind 0 passes true as the fifth ProductInfo argument; kind 1 and
 * any other value pass false. SkuDetailsListener posts kind 0 when an offer's first pricing entry
 * is "Free", kind 1 for its other offers, and kind 2 from its own kind 0 branch.
 */
package app.billing;

public final class ProductInfoRunnable implements Runnable {
    public final int kind;
    /**
     * SkuDetailsListener fills this with a price entry's a field, which is not necessarily a
     * currency code.
     */
    public final String currencyCode;
    public final String description;
    public final String currencySymbol;
    public final String title;
    public final AdListener listener;
    public final double price;

    public ProductInfoRunnable(String title, String currencyCode, double price, String description, String currencySymbol, AdListener listener, int kind) {
        this.kind = kind;

        this.title = title;
        this.currencyCode = currencyCode;
        this.price = price;
        this.description = description;
        this.currencySymbol = currencySymbol;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProductInfo callback = new ProductInfo(title, currencyCode, price, description, true, currencySymbol);
                listener.onProductInfo(callback);
                return;
            }
            case 1: {
                ProductInfo callback = new ProductInfo(title, currencyCode, price, description, false, currencySymbol);
                listener.onProductInfo(callback);
                return;
            }

            default: {
                ProductInfo callback = new ProductInfo(title, currencyCode, price, description, false, currencySymbol);
                listener.onProductInfo(callback);
                return;
            }
        }
    }
}
