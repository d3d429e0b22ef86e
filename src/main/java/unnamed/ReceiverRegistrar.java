package unnamed;

/**
 * Marks the objects that register receivers or sources; each is used through its own type.
 */
public interface ReceiverRegistrar {
}
