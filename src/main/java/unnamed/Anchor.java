package unnamed;

/**
 * The side something is anchored to (start, end, top or bottom), as AnchorSwitchMap names the
 * constants it maps.
 */
public enum Anchor {
    START,
    END,
    TOP,
    BOTTOM
}
