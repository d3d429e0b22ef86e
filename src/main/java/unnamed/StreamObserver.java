package unnamed;

/**
 * Observes a stream of values: the subscription handle first, then each value, or the error that
 * ends it. MultiHandler implements it for the purchase-state stream.
 */
public interface StreamObserver {
    void onSubscribe(Disposable disposable);

    void onNext(Object obj);

    void onError(Throwable e);
}
