package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * Told about one asynchronous load: its handle when it starts, then its data or its failure.
 */
public interface StreamObserver {
    void onSubscribe(DisposableHandle handle);

    void onSuccess(Object data);

    void onFailure(Exception exception);
}
