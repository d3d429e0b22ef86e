package unnamed;

/**
 * Marker of the singleton states (such as ActiveState) that a job's state can be; it carries no members.
 */
public interface StateMarker {
}
