package unnamed;

/**
 * A one-time (in-app) product's price as billing reports it: the formatted price and the amount
 * in micros (4.99 arrives as 4990000). DateFormatter.getInAppPrice builds it from the product's
 * one-time offer.
 */
public class PriceResult {
    public final String formattedPrice;
    public final long priceMicros;

    public PriceResult(String formattedPrice, long priceMicros) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
    }
}
