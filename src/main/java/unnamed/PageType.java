package unnamed;

/**
 * The ruling of a blank planner page, in the order PW_GridView draws by ordinal (0 plain, 1 dot
 * grid, 2 square grid, 3 ruled lines; the page backgrounds' grid style codes count the same way).
 */
public enum PageType {
    BLANK,
    DOT_GRID,
    GRID,
    LINED
}
