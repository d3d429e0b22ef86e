package unnamed;

/**
 * How a balloon is placed against its anchor (BalloonPlacement.type); the app only aligns it.
 */
public enum PlacementType {
    ALIGNMENT
}
