package unnamed;

/**
 * One event to send through the data transport: the value (turned into bytes by the transport's
 * transformer), how urgently it is to be sent, and the product it is reported for (optional).
 */
public final class EventPayload implements TrackedEvent {
    public final Object value;
    public final EventPriority priority;
    public final com.google.android.datatransport.ProductData productInfo;

    public EventPayload(Object value, EventPriority priority, com.google.android.datatransport.ProductData productInfo) {
        this.value = value;
        this.priority = priority;
        this.productInfo = productInfo;
    }
}
