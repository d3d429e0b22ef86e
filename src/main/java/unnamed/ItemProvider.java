package unnamed;

/**
 * Marks a provider of list items; each provider is read through its own type.
 */
public interface ItemProvider {
}
