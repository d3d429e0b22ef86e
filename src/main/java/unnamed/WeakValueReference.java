/*
 * Chained ValueReference node: getNext returns the reference passed at construction, and getValue
 * always returns the SingleValueEnum.VALUE constant.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class WeakValueReference extends ValueReference {
    public final ValueReference nextReference;

    public WeakValueReference(ReferenceQueue referenceQueue, Object obj, int i, ValueReference valueReference) {
        super(referenceQueue, obj, i);
        this.nextReference = valueReference;
    }

    @Override
    public final KeyValueNode getNext() {
        return this.nextReference;
    }

    @Override
    public final Object getValue() {
        return SingleValueEnum.VALUE;
    }
}
