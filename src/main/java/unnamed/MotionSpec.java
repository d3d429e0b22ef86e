package unnamed;

/**
 * Marks an entry of media metadata (location, slow-motion segments, splice commands ...); entries are read through their own types.
 */
public interface MotionSpec {
}
