/*
 * Playback control callbacks. onDone alone has a default, empty body.
 */
package unnamed;

public interface PlayerControl {

    void onStart();

    void onPause();

    void setVolume(float level);

    void onReset();

    default void onDone() {
    }

    void onRelease();

    void showMessage(String message);
}
