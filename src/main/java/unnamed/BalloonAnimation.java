package unnamed;

/**
 * How a balloon appears and leaves.
 */
public enum BalloonAnimation {
    FADE,
    OVERSHOOT
}
