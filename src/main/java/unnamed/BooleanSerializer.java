/*
 * Serializer for Kotlin Boolean values, shared through INSTANCE: serialize unboxes the value and
 * passes it to encoder.f, and deserialize boxes the result of decoder.e.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class BooleanSerializer implements yc1 {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();

    public static final ii3 b = new ii3("kotlin.Boolean", gi3.p);

    @Override
    public SerialDescriptor getDescriptor() {
        return b;
    }

    @Override
    public void serialize(el0 encoder, Object value) {
        // A null or non-Boolean value throws here.
        encoder.f(((Boolean) value).booleanValue());
    }

    @Override
    public Object deserialize(ba0 decoder) {
        return Boolean.valueOf(decoder.e());
    }
}
