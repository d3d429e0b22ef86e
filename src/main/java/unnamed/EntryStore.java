package unnamed;

/**
 * Hands out the stored entry, built from the values it holds. ActionDispatcher2 implements it for
 * the combined billing service.
 */
public interface EntryStore {
    Object get();
}
