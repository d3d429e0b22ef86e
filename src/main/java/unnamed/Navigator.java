/*
 * Interface that joins the NavigationTarget and CancellationListener roles and exposes
 * NavigatorDefault.INSTANCE as a shared default.
 */
package unnamed;

public interface Navigator extends NavigationTarget, CancellationListener {
    NavigatorDefault DEFAULT = NavigatorDefault.INSTANCE;
}
