/*
 * Load stages, declared in order from initialization through both caches and source to encode and
 * finished.
 */
package unnamed;

public enum LoadStage {
    INITIALIZE,
    RESOURCE_CACHE,
    DATA_CACHE,
    SOURCE,
    ENCODE,
    FINISHED,
}
