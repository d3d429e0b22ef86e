/*
 * Value type for a long-press input event: an id, a timestamp, the ids of the pointers involved
 * and the path of target elements. Equality compares the pointer array and the path list by
 * content through Preconditions.contentEquals, not by reference. hashCode hashes the array by its
 * contents and the list by its own hashCode, so two events built from equal arrays and lists hash
 * alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class LongPressEvent implements InputEvent {
    public final int id;
    public final long timestamp;
    public final int[] pointerIds;
    public final List targetElementPath;

    public LongPressEvent(int id, long timestamp, int[] pointerIds, List targetElementPath) {
        this.id = id;
        this.timestamp = timestamp;
        this.pointerIds = pointerIds;
        this.targetElementPath = targetElementPath;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPressEvent)) {
            return false;
        }
        LongPressEvent longPressEvent = (LongPressEvent) obj;
        return this.id == longPressEvent.id && this.timestamp == longPressEvent.timestamp && Preconditions.contentEquals(this.pointerIds, longPressEvent.pointerIds) && Preconditions.contentEquals(this.targetElementPath, longPressEvent.targetElementPath);
    }

    @Override
    public final int hashCode() {
        // Builds the hash with a multiplier of 31: the id times 31 seeds EncodingUtils.hashLong
        // for the timestamp, then the array contents are added and the sum is multiplied by 31,
        // and finally the list hash is added (0 for a null list).
        return (this.targetElementPath == null ? 0 : this.targetElementPath.hashCode()) + ((Arrays.hashCode(this.pointerIds) + EncodingUtils.hashLong(this.timestamp, Integer.hashCode(this.id) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        int i = this.id;
        long j = this.timestamp;
        String arrays = Arrays.toString(this.pointerIds);
        List list = this.targetElementPath;
        return "LongPress(id=" + i + ", timestamp=" + j + ", pointerIds=" + arrays + ", targetElementPath=" + list + ")";
    }
}
