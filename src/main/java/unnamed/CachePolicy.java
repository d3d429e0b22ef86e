/*
 * Enumerates the two values MEMORY and QUALITY for a cache policy.
 */
package unnamed;

public enum CachePolicy {
    MEMORY, QUALITY
}
