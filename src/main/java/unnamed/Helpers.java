package unnamed;

/**
 * The interpolation and string-building helpers of {@link BundleFactory} under the name some
 * callers use.
 */
public class Helpers extends BundleFactory {

    protected Helpers() {
    }
}
