/*
 * A mutable pair holding a count and a long offset.
 */
package unnamed;

public final class Checkpoint {
    public int count;
    public long offset;
}
