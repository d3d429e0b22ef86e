package unnamed;

/**
 * A one-time product's price (see PriceResult), under the name some paywalls use.
 */
public class InAppPrice extends PriceResult {

    public InAppPrice(String formattedPrice, long priceMicros) {
        super(formattedPrice, priceMicros);
    }
}
