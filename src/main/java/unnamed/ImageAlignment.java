/*
 * Lists nine image placements, each naming its horizontal position before its vertical one.
 */
package unnamed;

public enum ImageAlignment {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
