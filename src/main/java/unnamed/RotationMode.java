/*
 * Enum with two constants, Rotation and Flow, and no fields or methods.
 */
package unnamed;

public enum RotationMode {
    Rotation,
    Flow
}
