/*
 * Pairs an int mask with an int value, each read through its own getter.
 */
package unnamed;

public interface ValueMask {
    int getMask();
    int getValue();
}
