package unnamed;

/**
 * The side or centre line of a constraint widget that a ConstraintAnchor stands for: the
 * horizontal ones (LEFT, RIGHT, CENTER_X), the vertical ones (TOP, BOTTOM, CENTER_Y) and the text
 * BASELINE.
 */
public enum AnchorType {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER_X,
    CENTER_Y
}
