/*
 * Four levels declared as IMMEDIATE, HIGH, NORMAL, LOW, so their ordinals run 0 to 3.
 */
package unnamed;

public enum PriorityLevel {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
