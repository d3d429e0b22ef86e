package unnamed;

/**
 * Marks a listener of menu events.
 */
public interface MenuListener {
}
