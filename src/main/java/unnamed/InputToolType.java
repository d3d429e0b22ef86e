package unnamed;

/**
 * The tool a touch comes from (finger, stylus, mouse or eraser end), as InputTypeMap maps it.
 */
public enum InputToolType {
    FINGER,
    STYLUS,
    MOUSE,
    ERASER
}
