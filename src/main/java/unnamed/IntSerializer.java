/*
 * Single shared serializer that maps Kotlin Int values to and from a decoder or sink, described by
 * a primitive descriptor named kotlin.Int.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override // unnamed.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.KSerializer
    public final Object deserialize(ValueDecoder decoder) {
        Preconditions.checkParam(decoder, "decoder");
        return decoder.decodeInt();
    }

    @Override // unnamed.KSerializer
    public final void serialize(ValueSink encoder, Object value) {
        // The value must be a Number: anything else throws ClassCastException and null throws
        // NullPointerException, while Long or Double values are narrowed by intValue.
        encoder.setInt(((Number) value).intValue());
    }
}
