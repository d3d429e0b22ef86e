/*
 * Logs timestamped messages, reports an id and can be cleared.
 */
package unnamed;

public interface ReportSink {
    void logEvent(long time, String message);

    String getId();

    void clear();
}
