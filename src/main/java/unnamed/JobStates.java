package unnamed;

/**
 * Shared markers of the coroutine state machines: a cancel handler slot moves from registering
 * to invoked once its handler has run (the channel's "no segment" marker is in JobStatesCopies).
 * Markers are compared by identity.
 */
public final class JobStates {
    public static final Object registering = new Marker("REGISTERING");
    public static final Object invoked = new Marker("INVOKED");

    private JobStates() {
    }

    /** A named marker; its name only shows in toString. */
    private static final class Marker {
        private final String name;

        Marker(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "<" + this.name + ">";
        }
    }
}
