/*
 * A mutable holder of an index and three flags, which start at 0 and false.
 */
package unnamed;

public final class StateFlags {
    public int index;
    public boolean active;
    public boolean ready;
    public boolean done;
}
