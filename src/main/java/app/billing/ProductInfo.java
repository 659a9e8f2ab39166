package app.billing;

/**
 * One product's price as the billing helper reads it from the product details: its title, the
 * store's formatted price, the amount, the product description (the screens show it as the billing
 * period after the price), whether the first offer phase is a free trial, and the currency symbol.
 * The screens read the same values under the other names below.
 */
public final class ProductInfo {
    public final String title;
    public final String formattedPrice;
    public final double priceAmount;
    public final String description;
    public final boolean hasFreeTrial;
    public final String currencySymbol;

    public final String currencyCode;
    public final String price;
    public final String displayText;
    public final String billingPeriod;
    public final String period;
    public final String trialPeriod;
    public final boolean hasTrial;

    public ProductInfo(String title, String formattedPrice, double priceAmount, String description,
                       boolean hasFreeTrial, String currencySymbol) {
        this.title = title;
        this.formattedPrice = formattedPrice;
        this.priceAmount = priceAmount;
        this.description = description;
        this.hasFreeTrial = hasFreeTrial;
        this.currencySymbol = currencySymbol;
        this.currencyCode = formattedPrice;
        this.price = formattedPrice;
        this.displayText = formattedPrice;
        this.billingPeriod = description;
        this.period = description;
        this.trialPeriod = description;
        this.hasTrial = hasFreeTrial;
    }
}
