/*
 * Adds one elapsed time field, in milliseconds, to BaseState.
 */
package unnamed;

public final class ElapsedTimer extends BaseState {

    public long elapsedMillis;
}
