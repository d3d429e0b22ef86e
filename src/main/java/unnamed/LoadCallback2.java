/*
 * Declares a callback with two argument-free hooks, one for dismiss and one for refresh.
 */
package unnamed;

public interface LoadCallback2 {
    void onDismiss();

    void onRefresh();
}
