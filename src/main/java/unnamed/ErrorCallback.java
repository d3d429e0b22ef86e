package unnamed;

/**
 * Told of a failure (a message or an exception); as a Runnable it also runs the follow-up
 * some callers schedule with it.
 */
public interface ErrorCallback extends Runnable {
    void onError(Object error);
}
