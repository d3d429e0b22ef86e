package unnamed;

/**
 * Marks the handlers of dialog buttons and screen results; each is called through its own type.
 */
public interface ActionListener2 {
}
