/*
 * Callback contract with two no-argument hooks, onConfirm and cancelPendingCallbacks.
 */
package unnamed;

public interface ActionCallbacks2 {
    void onConfirm();
    void cancelPendingCallbacks();
}
