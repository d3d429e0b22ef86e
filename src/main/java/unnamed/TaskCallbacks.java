/*
 * Start and stop hooks with empty default bodies, so implementers override only the one they need.
 */
package unnamed;

public interface TaskCallbacks {

    default void onStart() {
    }

    default void onStop() {
    }
}
