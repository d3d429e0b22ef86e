package unnamed;

/**
 * How the screen recorder walks a window: by drawing its canvas or by traversing its views.
 */
public enum TraversalMode {
    CANVAS,
    TRAVERSE
}
