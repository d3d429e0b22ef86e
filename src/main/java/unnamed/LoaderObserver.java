package unnamed;

/**
 * Observes a live value: onChanged gets every new value (an upload state, a design ...).
 * It is also an androidx LiveData observer, as the screens hand it to their view models' LiveData.
 */
public interface LoaderObserver extends androidx.lifecycle.Observer<Object> {
    void onChanged(Object value);
}
