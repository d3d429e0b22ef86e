package unnamed;

/**
 * How a tooltip appears and leaves.
 */
public enum AnimationStyle {
    FADE,
    OVERSHOOT
}
