package unnamed;

public final class SerializerProvider {
    /**
     * Always returns the shared CardSerializer.INSTANCE.
     */
    public final KSerializer serializer() {
        return CardSerializer.INSTANCE;
    }
}
