/*
 * Four priority levels, declared in order from IMMEDIATE to LOW.
 */
package unnamed;

public enum LoadPriority2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
