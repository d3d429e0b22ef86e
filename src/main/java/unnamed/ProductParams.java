/*
 * Unpacks an Analytics holder into typed fields. It casts payload to ProductDetails, context to a
 * tag string and extra to OfferParamsBuilder, so a mismatched type throws ClassCastException
 * during construction.
 */
package unnamed;

public final class ProductParams {
    public final com.android.billingclient.api.ProductDetails body;

    public final String tag;
    public final OfferParamsBuilder settings;

    public ProductParams(Analytics filter) {
        this.body = (com.android.billingclient.api.ProductDetails) filter.payload;
        this.tag = (String) filter.context;
        this.settings = (OfferParamsBuilder) filter.extra;
    }
}
