package app.billing;

/** Receives a product's price once the billing helper has loaded its details (on the main thread). */
public interface AdListener {
    void onProductInfo(ProductInfo productInfo);
}
