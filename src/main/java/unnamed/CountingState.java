/*
 * A BaseState that adds one public int counter, starting at zero.
 */
package unnamed;

public final class CountingState extends BaseState {

    public int count;
}
