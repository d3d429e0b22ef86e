package unnamed;

/**
 * What the screen recorder does with a view: go on into its children (TRAVERSE) or capture
 * it whole as a drawn canvas (CANVAS).
 */
public enum TraversalAction {
    TRAVERSE,
    CANVAS
}
