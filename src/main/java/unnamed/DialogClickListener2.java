package unnamed;

/**
 * Marks the handlers of dialog buttons and activity results; each handler is called through its own type.
 */
public interface DialogClickListener2 {
}
