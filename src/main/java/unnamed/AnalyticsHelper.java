package unnamed;

/**
 * Numbers the events the session recorder produces (touches, keys, focus changes, wireframes):
 * counter holds the next id, and each recorded event takes one. Also holds the marker a linked
 * node's next pointer takes once its list is closed.
 */
public final class AnalyticsHelper {
    /** The id the next event gets. */
    public static int counter;
    /** Stored as a node's next link once the list is closed to new nodes. */
    public static final Object CLOSED_SENTINEL = new Object();

    private AnalyticsHelper() {
    }

    /** Takes the next event id. */
    public static int nextId() {
        return counter++;
    }

    /** The id the next event will get, without taking it. */
    public static int currentId() {
        return counter;
    }
}
