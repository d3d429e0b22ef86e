/*
 * kotlinx.serialization serializer for boxed longs, shared through the singleton instance and
 * described as the primitive kotlin.Long kind.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer instance = new LongSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveTypeKind.LONG);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Preconditions.checkNotNullParameter(decoder, "decoder");
        return Long.valueOf(decoder.decodeLong());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueSink valueSink, Object value) {
        // The value must be a Number and is converted with longValue, so an Integer 7 is written
        // as 7L; a non-Number throws ClassCastException.
        valueSink.setLong(((Number) value).longValue());
    }
}
