/*
 * Holds a single fixed integer constant for other code to reference.
 */
package unnamed;

public abstract class StartupStyles {

    public static final int androidx_startup = 2131951750;
}
