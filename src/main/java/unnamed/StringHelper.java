package unnamed;

/**
 * The string-joining helpers of {@link BundleUtils} under the name some callers use.
 */
public class StringHelper extends BundleUtils {

    protected StringHelper() {
    }

    public static StringBuilder builderOf(String first, String second) { return new StringBuilder(first).append(second); }
    public static StringBuilder newBuilder(String text) { return new StringBuilder(text); }
    public static String withPrefix(long first, String second) { return first + second; }
}
