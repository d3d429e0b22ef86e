/*
 * Callbacks for the start of a load, a text message and an error.
 */
package unnamed;

public interface LoadCallback3 {
    void onStart();

    void onMessage(String message);

    void onError();
}
