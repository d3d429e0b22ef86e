/*
 * Callback with a single no-argument error notification.
 */
package unnamed;

public interface FailureCallback {
    void onError();
}
