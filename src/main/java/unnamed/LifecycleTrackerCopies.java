package unnamed;

/**
 * LifecycleTracker's foreground/background sink, moved here unchanged: only the session replay's
 * activity counter (ActivityLifecycleDispatcherCopies, which stays out) reads it, and its
 * CallbackSink type is that library's. The field sits in a nested class of the tracker's name, so
 * it still parses. This file stays on left-out.txt.
 */
final class LifecycleTrackerCopies {
    static final class LifecycleTracker {
    /** Told about foreground and background changes; optional. */
    public CallbackSink sink;
    }
}
