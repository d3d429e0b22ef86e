package unnamed;

/**
 * Serializer of one value type for the JSON codec (JsonHelper): describes the type, writes a value
 * to a sink and reads one back from a decoder.
 */
public interface ValueSerializer {
    TypeDescriptor getDescriptor();

    Object deserialize(ValueDecoder decoder);

    void serialize(ValueSink sink, Object value);
}
