/*
 * Mutable holder pairing a ValueHandler with a value; both public fields start null.
 */
package unnamed;

public final class ValuePair {
    public ValueHandler handler;
    public Object value;
}
