package unnamed;

/**
 * Marks the start and the end of a piece of work it reports on.
 */
public interface Reporter {
    void start();

    void finish();
}
