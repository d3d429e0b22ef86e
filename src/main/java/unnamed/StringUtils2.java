package unnamed;

/**
 * The bundle helpers of {@link BundleUtils} under the name some callers use.
 */
public class StringUtils2 extends BundleUtils {

    protected StringUtils2() {
    }
}
