package unnamed;

import java.util.Objects;

/**
 * The asset and null-check helpers of {@link AssetUtil} under a second name (inherited), plus
 * null-safe equality. Abstract only because two classes of the tree extend it.
 */
public abstract class AssetUtils extends AssetUtil {
    protected AssetUtils() {
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
