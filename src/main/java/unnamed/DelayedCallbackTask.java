package unnamed;

/**
 * The main-thread step AppUtils2.runDelayed posts (kind 29): once the delay has passed it hands
 * control to the callback it was given, with no value. The class form of the name ActionListener,
 * which the tree also uses for the one-method action interface.
 */
public final class DelayedCallbackTask implements Runnable {
    public final ConsumerCallback callback;
    public final int kind;

    public DelayedCallbackTask(ConsumerCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.accept(null);
    }
}
