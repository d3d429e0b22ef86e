package unnamed;

/**
 * The app's EventDispatcher. What the first commit held under this name is a copy of the
 * data-transport library's internal event sender (TransportImpl), which no app code calls; it stands
 * unchanged in EventDispatcherCopies, which stays on left-out.txt.
 */
public final class EventDispatcher {
}
