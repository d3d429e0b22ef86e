/*
 * Enumerates three display modes; the constants carry no fields.
 */
package unnamed;

public enum DisplayMode {
    DEVICE,
    MIRRORED,
    CONNECTED
}
