/*
 * Callback interface that implementers fill in to react to start, finish and pause events.
 */
package unnamed;

public interface StateListener {
    void onStart2();

    void onFinish();

    void onPause();
}
