package unnamed;

/**
 * Told to send on at once what the analytics session has gathered, once the exit reason of a
 * screen has been recorded on the user's profile.
 */
public interface SessionTracker {
    void flush();
}
