/*
 * Which dimension a resize affects: width, height, or both.
 */
package unnamed;

public enum ResizeAxis {
    WIDTH,
    HEIGHT,
    BOTH
}
