package unnamed;

/**
 * Runs on the owner's executor and logs the event to its sink. Both kinds behave the same.
 */
public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final ExecutorHolder owner;
    public final LogEvent event;

    public EventDispatchRunnable(ExecutorHolder dispatcher, LogEvent event, int kind) {
        this.kind = kind;
        this.owner = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ExecutorHolder executorHolder = this.owner;
                // Null checks on the captured owner and event, made before the sink is used.
                ad2.p(executorHolder, "this$0");
                LogEvent logEvent = this.event;
                ad2.p(logEvent, "$e");
                executorHolder.getEventSink().log(logEvent);
                return;
            }
            default: {
                ExecutorHolder executorHolder = this.owner;
                ad2.p(executorHolder, "this$0");
                LogEvent logEvent = this.event;
                ad2.p(logEvent, "$e");
                executorHolder.getEventSink().log(logEvent);
                return;
            }
        }
    }
}
