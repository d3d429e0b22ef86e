/*
 * kotlinx serializer for String: serialize checks the value parameter and writes it with
 * setString, deserialize checks the decoder and returns decodeString, and both share one primitive
 * descriptor named kotlin.String with StringKind.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE;
    public static final PrimitiveSerialDescriptor DESCRIPTOR;

    @Override
    public final void serialize(ValueSink encoder, Object value) {
        String text = (String) value;
        Preconditions.checkParameter(text, "value");
        encoder.setString(text);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    static {
        INSTANCE = new StringSerializer();
        // The descriptor name and kind are fixed, so every use of INSTANCE reports the same
        // primitive descriptor.
        DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.String", StringKind.INSTANCE);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Preconditions.checkParameter(decoder, "decoder");
        return decoder.decodeString();
    }
}
