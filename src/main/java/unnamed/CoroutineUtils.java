package unnamed;

/**
 * The dp-to-pixel, screen-size and version helpers of {@link DensityUtils} under the name some
 * callers use.
 */
public class CoroutineUtils extends DensityUtils {

    protected CoroutineUtils() {
    }

    /**
     * True when no purchase detail is stored (GsonProvider.isPurchasedDetailEmpty), so there is no
     * owned product to upgrade from; the marketplace's purchase flow reads it under this name.
     */
    public static boolean isUpgradeBlocked() {
        return GsonProvider.isPurchasedDetailEmpty();
    }
}
