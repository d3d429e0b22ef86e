/*
 * Value object that pairs a persisted event's numeric id with its transport context and encoded
 * payload. Equality compares the id and both objects field by field, and hashCode mixes the same
 * three fields, so equal instances hash alike.
 */
package unnamed;

import com.google.android.datatransport.EventContext;
import com.google.android.datatransport.runtime.EncodedPayload;

public final class PersistedEvent {
    public final long id;
    public final EventContext transportContext;
    public final EncodedPayload event;

    public PersistedEvent(long id, EventContext transportContext, EncodedPayload event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) object;
            // The other object's fields are passed to equals on this object's fields, so this
            // object's context and payload must be non-null.
            if (this.id == persistedEvent.id
                    && this.transportContext.equals(persistedEvent.transportContext)
                    && this.event.equals(persistedEvent.event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The 64-bit id is folded to 32 bits by xoring its halves, then each field is mixed in
        // with multiplier 1000003; for example, id 1 gives 1 ^ 1000003 = 1000002 before the first
        // multiplication.
        return (((int) (id >>> 32 ^ id) ^ 1000003) * 1000003
                ^ this.transportContext.hashCode())
                * 1000003
                ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id="
                + this.id
                + ", transportContext="
                + this.transportContext
                + ", event="
                + this.event
                + "}";
    }
}
