/*
 * Mutable int box implementing IntHolder, read and updated in place through its public counter
 * field.
 */
package unnamed;

public final class PositionHolder implements IntHolder {
    public int counter;
}
