package unnamed;

/**
 * The builder helpers of {@link BundleUtils} under the name some callers use.
 */
public class TextBuilders extends BundleUtils {

    protected TextBuilders() {
    }

    public static StringBuilder start(String text) { return new StringBuilder(text); }
    public static StringBuilder startWith(String text) { return new StringBuilder(text); }
}
