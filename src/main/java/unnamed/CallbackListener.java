package unnamed;

/**
 * Listener held (weakly) by a CallbackRegistration; the registration only keeps a reference to
 * it, so it declares nothing.
 */
public interface CallbackListener {
}
