/*
 * Callback in which onFinish must be implemented, while onComplete defaults to doing nothing.
 */
package unnamed;

public interface CompletionListener {

    void onFinish();

    default void onComplete() {
    }
}
