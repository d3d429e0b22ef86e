/*
 * Callback contract that takes an int value together with any object.
 */
package unnamed;

public interface IndexedCallback {
    void onEvent(int value, Object object);
}
