package unnamed;

/**
 * Adds no members to BaseMarker and serves only as a distinct type.
 */
public interface MarkerInterface extends BaseMarker {
}
