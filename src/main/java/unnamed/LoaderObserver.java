package unnamed;

/**
 * Observes a live value: onChanged gets every new value (an upload state, a design ...).
 */
public interface LoaderObserver {
    void onChanged(Object value);
}
