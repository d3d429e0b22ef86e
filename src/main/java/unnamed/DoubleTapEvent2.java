/*
 * Value object for one double-tap gesture that holds an id, a timestamp, the pointer ids and the
 * path of target elements, read through the GestureEvent accessors. Equality, hashing and the
 * string form all use the same four fields, so two events count as equal only when every field
 * agrees.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DoubleTapEvent2 implements GestureEvent {
    public final int id;
    public final long timestamp;
    public final int[] pointerIds;
    public final List targetElementPath;

    public DoubleTapEvent2(int id, long timestamp, int[] pointerIds, List targetElementPath) {
        this.id = id;
        this.timestamp = timestamp;
        this.pointerIds = pointerIds;
        this.targetElementPath = targetElementPath;
    }

    @Override // unnamed.GestureEvent
    public final int getId() {
        return this.id;
    }

    @Override // unnamed.GestureEvent
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DoubleTapEvent2) {
            DoubleTapEvent2 doubleTapEvent = (DoubleTapEvent2) obj;
            // The id and timestamp are compared directly, and the pointer array and path list go
            // through Preconditions.areEqual; any mismatch falls through to false.
            if (this.id == doubleTapEvent.id && this.timestamp == doubleTapEvent.timestamp && Preconditions.areEqual(this.pointerIds, doubleTapEvent.pointerIds) && Preconditions.areEqual(this.targetElementPath, doubleTapEvent.targetElementPath)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing chains the fields with multiplier 31: first the id, then the timestamp through
        // ProductListUtils.hashLong, then the pointer array's content hash, then the path.
        int hashCode = Integer.hashCode(this.id) * 31;
        int withTimestamp = ProductListUtils.hashLong(this.timestamp, hashCode, 31);
        // Arrays.hashCode hashes the array by its contents and gives 0 for a null array.
        int withPointers = (Arrays.hashCode(this.pointerIds) + withTimestamp) * 31;
        List list = this.targetElementPath;
        // A null path adds 0, so it can be hashed without a null check elsewhere.
        return withPointers + (list == null ? 0 : list.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        List list = this.targetElementPath;
        // Arrays.toString prints the ids element by element, for example [0, 1], and a null path
        // prints as null.
        return "DoubleTap(id=" + this.id + ", timestamp=" + this.timestamp + ", pointerIds=" + Arrays.toString(this.pointerIds) + ", targetElementPath=" + list + ")";
    }
}
