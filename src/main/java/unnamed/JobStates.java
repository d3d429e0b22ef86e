package unnamed;

/**
 * Shared markers of the coroutine state machines: a cancel handler slot moves from registering
 * to invoked once its handler has run, and SEGMENT stands for "no segment" in a channel's list
 * of segments. Markers are compared by identity.
 */
public final class JobStates {
    public static final Object registering = new Marker("REGISTERING");
    public static final Object invoked = new Marker("INVOKED");
    public static final ChannelSegment SEGMENT = new ChannelSegment(-1L, null, null, 0);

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
