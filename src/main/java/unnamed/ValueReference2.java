/*
 * WeakEntry subclass adding a volatile value field; the field is null until assigned and is
 * returned by getValue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public class ValueReference2 extends WeakEntry {
    public volatile Object value = null;

    public ValueReference2(ReferenceQueue referenceQueue, Object obj, int i) {
        super(referenceQueue, obj, i);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
