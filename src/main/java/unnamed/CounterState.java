/*
 * Adds a public mutable count, starting at zero, to DimensionPair.
 */
package unnamed;

public final class CounterState extends DimensionPair {
    public int count;
}
