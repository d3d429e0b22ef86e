package unnamed;

import java.util.Locale;

/**
 * The string-joining helpers of {@link BundleUtils} under the name some callers use, and a
 * locale-independent lower-casing.
 */
public class StringUtil extends BundleUtils {

    protected StringUtil() {
    }


    public static String toLowerInvariant(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
