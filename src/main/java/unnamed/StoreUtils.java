package unnamed;

/**
 * The purchase-record helpers of {@link StringUtils} under the name the purchase sheet
 * (PurchaseFragmentD) uses: {@code StoreUtils.sizeOf(record)} is StringUtils' own.
 */
public abstract class StoreUtils extends StringUtils {

    protected StoreUtils() {
    }
}
