package unnamed;

/**
 * Observes a stream of events: the subscription handle first, then each event, or the error that
 * ends it. ConsumeCallback implements it.
 */
public interface EventObserver {
    void onSubscribe(Disposable disposable);

    void onNext(Object object);

    void onError(Throwable throwable);
}
