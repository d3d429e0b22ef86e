package unnamed;

/**
 * Told that the exit reason was sent, so the intro screen that asked for it may close; as a
 * SessionTracker its flush is that call.
 */
public interface ConfirmationListener extends SessionTracker {
    void finishIntroActivity();

    @Override
    default void flush() {
        finishIntroActivity();
    }
}
