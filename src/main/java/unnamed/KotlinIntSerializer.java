package unnamed;

/**
 * Serializer described as kotlin.Int. Values pass through Number.intValue, so a Long or Double is
 * narrowed. The shared instance is INSTANCE.
 */
public final class KotlinIntSerializer implements sh2 {
    public static final KotlinIntSerializer INSTANCE = new KotlinIntSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", ValueKind.INT);

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor d() {
        return DESCRIPTOR;
    }

    @Override
    public final void b(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        encoder.encodeInt(((Number) value).intValue());
    }

    @Override
    public final Object a(ValueReader decoder) {
        return decoder.readInt();
    }
}
