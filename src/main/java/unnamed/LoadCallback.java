/*
 * Completion callback with onSuccess for a finished load and onError for a failed one.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess();

    void onError();

    /** The page's load finished (the editor's text callbacks report it); a no-op unless overridden. */
    default void onLoaded() {
    }

    /** The failed load ({@link #onError}) under the name the design requests' error listener calls. */
    default void onFailure() {
        onError();
    }
}
