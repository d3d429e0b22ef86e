/*
 * Nine positions, each combining left, center or right with top, center or bottom.
 */
package unnamed;

public enum AlignmentPosition {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM;

    AlignmentPosition() {
    }
}
