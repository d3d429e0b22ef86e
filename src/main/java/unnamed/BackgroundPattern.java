package unnamed;

/** The paper a page background is ruled with: plain, square grid, lines or a dot grid. */
public enum BackgroundPattern {
    BLANK, GRID, LINED, DOT_GRID
}
