package unnamed;

/**
 * Nine anchor points pairing left, center or right with top, center or bottom.
 */
public enum AnchorPosition {
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM;

    AnchorPosition() {
    }
}
