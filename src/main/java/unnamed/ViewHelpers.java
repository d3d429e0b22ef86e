package unnamed;

/**
 * The text and bottom-sheet helpers of {@link BundleUtils2} under the name some callers use.
 */
public class ViewHelpers extends BundleUtils2 {

    protected ViewHelpers() {
    }
}
