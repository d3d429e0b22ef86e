package unnamed;

/**
 * What an image request keeps in the disk cache: the default choice, the source data or the transformed result.
 */
public enum CacheStrategy {
    DEFAULT,
    SOURCE,
    TRANSFORMED
}
