/*
 * Enumerates four aspect-ratio choices, NONE among them, with no attached behaviour.
 */
package unnamed;

public enum AspectRatio {
    NONE,
    SQUARE,
    LANDSCAPE,
    HALF_SQUARE
}
