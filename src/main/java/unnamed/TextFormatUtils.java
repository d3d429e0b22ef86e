package unnamed;

/**
 * The app's static helpers (AppUtils) under the name a paywall calls them by, for its price and
 * percentage labels.
 */
public abstract class TextFormatUtils extends AppUtils {

    /** {@code value} then {@code suffix}, through {@code builder} (BundleUtils2.buildPercentLabel). */
    public static String appendWithSuffix(int value, StringBuilder builder, String suffix) {
        return buildPercentLabel(value, builder, suffix);
    }
}
