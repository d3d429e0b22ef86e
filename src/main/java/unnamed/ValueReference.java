package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Entry whose value is always the shared {@link DummyValue#VALUE}.
 */
public class ValueReference extends WeakEntry {

    @Override
    public Object getValue() {
        return SingleValueEnum.VALUE;
    }

    public ValueReference(
            ReferenceQueue queue,
            final Object key,
            int hash) {
        super(queue, key, hash);
    }

}
