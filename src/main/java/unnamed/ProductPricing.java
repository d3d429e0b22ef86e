/*
 * Copies one pricing entry out of a JSON object into immutable fields; absent keys yield empty
 * strings or zero, and the recurrence and cycle-count values are read but not kept.
 */
package unnamed;

import org.json.JSONObject;

public final class ProductPricing {
    public final String billingPeriod;

    public final String priceCurrencyCode;

    public final String formattedPrice;
    public final long priceAmountMicros;

    public ProductPricing(JSONObject json) {
        this.billingPeriod = json.optString("billingPeriod");
        this.priceCurrencyCode = json.optString("priceCurrencyCode");
        this.formattedPrice = json.optString("formattedPrice");
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }
}
