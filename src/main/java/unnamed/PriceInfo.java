package unnamed;

import org.json.JSONObject;

public final class PriceInfo {
    public final String billingPeriod;
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    /** The formatted price and the currency code under the names the paywall copies read. */
    public final String priceText;
    public final String displayPrice;
    public final String currencyCode;
    public final String currencySymbol;
    /**
     * The currency code under the name the default purchase sheet reads when a price carries no
     * currency sign (PurchaseBottomSheet.resolveDisplayName).
     */
    public final String displayName;
    /** The formatted price and the currency code under the names the purchase sheet reads (resolvePlanTitle). */
    public final String name;
    public final String description;

    /**
     * Missing keys do not throw: optString gives an empty string and optLong gives 0. The amount
     * is in micros, so 1990000 means 1.99 in the currency.
     */
    public PriceInfo(JSONObject jsonObject) {
        this.billingPeriod = jsonObject.optString("billingPeriod");
        this.priceCurrencyCode = jsonObject.optString("priceCurrencyCode");
        this.formattedPrice = jsonObject.optString("formattedPrice");
        this.priceAmountMicros = jsonObject.optLong("priceAmountMicros");
        this.priceText = this.formattedPrice;
        this.displayPrice = this.formattedPrice;
        this.currencyCode = this.priceCurrencyCode;
        this.currencySymbol = this.priceCurrencyCode;
        this.displayName = this.priceCurrencyCode;
        this.name = this.formattedPrice;
        this.description = this.priceCurrencyCode;
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }
}
