package unnamed;

/**
 * Marker of the small mutable int boxes (width/height, offsets, counters) that views and
 * animators keep between calls.
 */
public interface IntHolder {
}
