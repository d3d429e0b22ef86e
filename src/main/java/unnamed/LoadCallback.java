/*
 * Completion callback with onSuccess for a finished load and onError for a failed one.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
