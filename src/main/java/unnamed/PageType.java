package unnamed;

/**
 * The ruling of a blank planner page.
 */
public enum PageType {
    BLANK,
    LINED,
    GRID,
    DOT_GRID
}
