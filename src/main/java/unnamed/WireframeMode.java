/*
 * Three constants; their declaration order fixes their ordinal values at 0 to 2.
 */
package unnamed;

public enum WireframeMode {

    NONE,
    WIREFRAME,
    WIREFRAME_SCREENSHOT
}
