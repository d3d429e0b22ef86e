package unnamed;

/**
 * The builder helpers of {@link BundleUtils} under the name some callers use.
 */
public class StringBuilderUtils extends BundleUtils {

    protected StringBuilderUtils() {
    }

    public static StringBuilder newBuilderFrom(String text) { return new StringBuilder(text); }
}
