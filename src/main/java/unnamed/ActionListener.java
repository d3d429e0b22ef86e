package unnamed;

/**
 * Runs the action it was given.
 */
public interface ActionListener {
    void run();
}
