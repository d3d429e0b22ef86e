/*
 * Names a constraint anchor: the four sides, the baseline, either dimension, or unknown.
 */
package unnamed;

public enum ConstraintAnchorType {
    UNKNOWN,

    HORIZONTAL_DIMENSION,

    VERTICAL_DIMENSION,

    LEFT,

    RIGHT,

    TOP,

    BOTTOM,

    BASELINE
}
