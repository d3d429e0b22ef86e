package unnamed;

/**
 * The handler a {@link ValuePair} holds beside its value; the pair only keeps a reference to it.
 */
public interface ValueHandler {
}
