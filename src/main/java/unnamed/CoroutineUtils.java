package unnamed;

/**
 * The dp-to-pixel, screen-size and version helpers of {@link DensityUtils} under the name some
 * callers use.
 */
public class CoroutineUtils extends DensityUtils {

    protected CoroutineUtils() {
    }
}
