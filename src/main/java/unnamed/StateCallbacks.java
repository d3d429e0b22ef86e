/*
 * Three no-argument callbacks, named for start, stop and reset, with no return values.
 */
package unnamed;

public interface StateCallbacks {
    void onStart();
    void onStop();
    void onReset();
}
