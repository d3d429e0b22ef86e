package unnamed;

/**
 * Told when the screen or player it watches pauses. ActionDispatcher2 implements it.
 */
public interface PauseListener {
    void onPause();
}
