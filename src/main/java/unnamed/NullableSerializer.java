/*
 * Wraps another ValueSerializer so that its values may be null. On reading, a not-null mark in the
 * input decides whether the inner serializer runs. Its descriptor is the inner serializer's
 * descriptor wrapped as nullable.
 */
package unnamed;

public final class NullableSerializer implements ValueSerializer {
    public final ValueSerializer serializer;
    public final NullableValueDescriptor descriptor;

    public NullableSerializer(ValueSerializer valueSerializer) {
        Preconditions.requireNotNull(valueSerializer, "serializer");
        this.serializer = valueSerializer;
        this.descriptor = new NullableValueDescriptor(valueSerializer.getDescriptor());
    }

    @Override
    public final ValueDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder valueDecoder) {
        Preconditions.requireNotNull(valueDecoder, "decoder");
        // When decodeNotNullMark returns false, nothing more is read and the result is null.
        if (valueDecoder.decodeNotNullMark()) {
            return valueDecoder.decodeSerialValue(this.serializer);
        }
        return null;
    }

    @Override
    public final void serialize(ValueSink valueSink, Object obj) {
        // A null value calls reset on the sink; a non-null value passes through the inner
        // serializer.
        if (obj != null) {
            valueSink.bindValue(this.serializer, obj);
        } else {
            valueSink.reset();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class rather than instanceof. Two wrappers are equal when their
        // inner serializers are equal, and hashCode uses that same inner serializer, so equal
        // wrappers hash alike.
        if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }
        if (!Preconditions.isEqual(this.serializer, ((NullableSerializer) obj).serializer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
