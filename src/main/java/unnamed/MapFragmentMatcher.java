package unnamed;

/**
 * Tells map fragments apart for the recorder's fragment typing (TransformerLookup): the maps
 * library's SupportMapFragment class, looked up by name once (MapFragmentLoader's lookup), or null
 * when the app is built without that library.
 */
public final class MapFragmentMatcher {
    public static final Class fragmentClass = MapFragmentLoader.supportMapFragmentClass;
}
