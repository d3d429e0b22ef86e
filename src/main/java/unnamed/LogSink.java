package unnamed;

import java.util.LinkedList;

/**
 * The in-memory history of log records kept by the static loggers: they append under a lock on
 * the sink and drop the oldest record once the list holds more than capacity.
 */
public final class LogSink {
    /** Records, oldest first. */
    public final LinkedList records = new LinkedList();

    /** The most records kept; no value is known for it, so it stays unset (nothing is kept). */
    public int capacity;
}
