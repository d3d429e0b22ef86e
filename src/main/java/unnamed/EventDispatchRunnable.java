/*
 * Packages one log call as a Runnable. run() checks that the captured holder and event are
 * non-null, then passes the event to the holder's event sink.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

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
        // Every kind value takes the same path.
        switch (this.kind) {
            case 0: {
                ExecutorHolder executorHolder = this.owner;
                // These checks throw before anything is logged if either captured reference is
                // null.
                Intrinsics.checkNotNullParameter(executorHolder, "this$0");
                LogEvent logEvent = this.event;
                Intrinsics.checkNotNullParameter(logEvent, "$e");
                // The sink is fetched when run() executes, not at construction, so whatever
                // getEventSink returns at that moment receives the event.
                executorHolder.getEventSink().log(logEvent);
                return;
            }
            default: {
                ExecutorHolder executorHolder = this.owner;
                Intrinsics.checkNotNullParameter(executorHolder, "this$0");
                LogEvent logEvent = this.event;
                Intrinsics.checkNotNullParameter(logEvent, "$e");
                executorHolder.getEventSink().log(logEvent);
                return;
            }
        }
    }
}
