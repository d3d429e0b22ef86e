/*
 * Builds, when the class loads, a shared SharedHolder with encoders for SerializerRegistry,
 * MessageEventEnvelope and MessageEvent, and with EncoderDefaults.fallback as the fallback.
 */
package unnamed;

import java.util.HashMap;

public abstract class SerializerRegistry {
    public static final SharedHolder registry;

    static {
        HashMap encoders = new HashMap<>();
        HashMap otherEncoders = new HashMap<>();
        FallbackEncoder fallback = EncoderDefaults.fallback;
        // Each registered type is also dropped from the second map
        encoders.put(SerializerRegistry.class, SerializerRegistryEncoder.INSTANCE);
        otherEncoders.remove(SerializerRegistry.class);
        encoders.put(MessageEventEnvelope.class, MessageEventEnvelopeEncoder.INSTANCE);
        otherEncoders.remove(MessageEventEnvelope.class);
        encoders.put(MessageEvent.class, MessageEventEncoder.INSTANCE);
        otherEncoders.remove(MessageEvent.class);
        // Both maps are copied, so the holder does not keep the local maps; the second map is
        // empty, since nothing is ever put into it.
        registry = new SharedHolder(new HashMap(encoders), new HashMap(otherEncoders), fallback, 5, false);
    }
}
