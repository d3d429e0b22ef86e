package unnamed;

public final class ProductParams {
    public final ProductDetails2 body;

    public final String tag;
    public final OfferParamsBuilder settings;

    /**
     * The filter fields are cast without checks; a wrong type throws ClassCastException here.
     */
    public ProductParams(Analytics filter) {
        this.body = (ProductDetails2) filter.payload;
        this.tag = (String) filter.context;
        this.settings = (OfferParamsBuilder) filter.extra;
    }
}
