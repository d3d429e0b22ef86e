package unnamed;

/**
 * Callbacks for an asynchronous source. onSubscribe hands over the Disposable.
 */
public interface ZoomListener {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Disposable disposable);
}
