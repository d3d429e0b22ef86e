package unnamed;

import com.google.android.datatransport.ProductData;
import com.google.android.datatransport.EventContext;
import java.util.HashMap;

/**
 * Copy of the data-transport library's internal event sender (TransportImpl: encodes an event and
 * schedules it on the runtime's executor), moved here unchanged from EventDispatcher. The served
 * library keeps these types internal and no app code calls this; the file stays on left-out.txt.
 */
public final class EventDispatcherCopies {
public final class EventDispatcher {
    public final EventContext transport;
    public final String name;
    public final PayloadEncoding encoder;
    public final PayloadTransformer transformer;
    public final TransportEnvironment runtime;

    public EventDispatcher(EventContext transport, String name, PayloadEncoding encoder, PayloadTransformer transformer, TransportEnvironment runtime) {
        this.transport = transport;
        this.name = name;
        this.encoder = encoder;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    /**
     * Event and transformer are both required and checked before any work, each null throwing
     * NullPointerException. The event must be an EventPayload and the scheduler an
     * ExecutorScheduler. Timestamps are taken now, but the record is handed off to the executor
     * asynchronously.
     */
    public final void dispatch(TrackedEvent event, com.google.android.datatransport.TransportScheduleCallback callback) {
        if (event != null) {
            PayloadTransformer payloadTransformer = this.transformer;
            if (payloadTransformer != null) {
                TransportEnvironment environment = this.runtime;
                EventScheduler scheduler = environment.scheduler;
                EventPayload eventPayload = (EventPayload) event;
                EventPriority priority = eventPayload.priority;
                EventContext context = this.transport.withPriority(priority);
                EventBuilder builder = new EventBuilder();
                builder.metadata = new HashMap();
                builder.eventMillis = environment.wallClock.getTime();
                builder.uptimeMillis = environment.uptimeClock.getTime();
                builder.transportName = this.name;
                byte[] bytes = (byte[]) payloadTransformer.apply(eventPayload.value);
                PayloadEncoding encoding = this.encoder;
                builder.encodedPayload = new EncodedData(encoding, bytes);
                builder.code = null;
                ProductData productInfo = eventPayload.productInfo;
                if (productInfo != null) {
                    builder.productId = productInfo.getProductId();
                }
                EventRecord record = builder.build();
                ExecutorScheduler executorScheduler = (ExecutorScheduler) scheduler;
                executorScheduler.executor.execute(new ScheduleTask(executorScheduler, context, callback, record, 1));
                return;
            }
            throw new NullPointerException("Null transformer");
        }
        throw new NullPointerException("Null event");
    }

    /**
     * Same as dispatch, with a fixed default callback.
     */
    public final void dispatchDefault(TrackedEvent event) {
        dispatch(event, new RuleTypeSpec(13));
    }
}
}
