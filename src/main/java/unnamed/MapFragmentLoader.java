/*
 * Resolves the Maps SupportMapFragment class by name once, at class initialization; it holds null
 * when the lookup throws an Exception.
 */
package unnamed;

public final class MapFragmentLoader implements ViewClassMatcher {
    public static final Class supportMapFragmentClass;

    static {
        Class cls;
        try {
            cls = Class.forName("com.google.android.gms.maps.SupportMapFragment");
        } catch (Exception e) {
            cls = null;
        }
        supportMapFragmentClass = cls;
    }
}
