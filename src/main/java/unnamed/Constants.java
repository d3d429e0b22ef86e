/*
 * Declares a shared integer constant of zero for use by other classes.
 */
package unnamed;

public abstract class Constants {
    public static final int ZERO_VALUE = 0;

    static {
        Math.pow(10.0, 6.0);
    }
}
