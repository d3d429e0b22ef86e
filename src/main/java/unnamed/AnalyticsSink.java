package unnamed;

/**
 * Analytics contract. submit takes zero or more connection records.
 */
public interface AnalyticsSink {
    boolean isEnabled();

    void track(String eventName);

    void submit(ConnectionInfo... args);
}
