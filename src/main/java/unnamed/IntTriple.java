/*
 * Mutable holder of three public int fields read and written directly.
 */
package unnamed;

public final class IntTriple implements IntHolder {
    public int first;

    public int second;

    public int third;

    public IntTriple() {

    }
}
