/*
 * Creates, once at class initialization, two shared handlers from AssetUtils.forField for
 * MapState's fields named map and size.
 */
package unnamed;

public abstract class MapSizeProperties {
    public static final DelegatingHandler mapProperty;
    public static final DelegatingHandler sizeProperty;

    static {
        mapProperty = AssetUtils.forField(MapState.class, "map");
        sizeProperty = AssetUtils.forField(MapState.class, "size");
    }
}
