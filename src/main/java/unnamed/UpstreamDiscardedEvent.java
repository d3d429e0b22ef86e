package unnamed;

/**
 * A follow-up step told apart by its kind, holding the object it acts on (owner) and the value it
 * carries. (Kind 9, which after a config write makes the written entry the left-out
 * BlockingTaskLoader copy's cached one, stands in UpstreamDiscardedEventCopies: only that copy
 * builds it.)
 * A widget dialog keeps its activity and design in one (owner, value); the planner list hands one
 * to a resource download as its follow-up. (Kind 20, the messaging service's intent finish that
 * only the left-out EnhancedIntentService copy builds, stands in UpstreamDiscardedEventCopies: it
 * calls finishIntent, which the served firebase-messaging keeps private.)
 */
public final class UpstreamDiscardedEvent implements DownloadCallback {

    public final int kind;
    public final Object owner;
    public final Object value;

    public UpstreamDiscardedEvent(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }
}
