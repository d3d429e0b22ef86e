/*
 * Lists five kinds of pointer input: finger, mouse, stylus, eraser and unknown.
 */
package unnamed;

public enum PointerType {
    FINGER,
    MOUSE,
    STYLUS,
    ERASER,
    UNKNOWN
}
