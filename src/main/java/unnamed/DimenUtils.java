package unnamed;

/**
 * {@link DimensionUtils2} under the name the purchase sheet (PurchaseFragmentD) uses:
 * {@code DimenUtils.dpToPx(context, dp)} is DimensionUtils2's own, as the twin sheets call it.
 */
public abstract class DimenUtils extends DimensionUtils2 {

    protected DimenUtils() {
    }
}
