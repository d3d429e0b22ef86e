package unnamed;

import androidx.core.util.Consumer;

/**
 * Hands a result computed off the main thread (a widget preview bitmap, possibly null) to its
 * consumer; posted to the main looper so the consumer updates the widget views there.
 */
public final class PreviewResult implements Runnable {
    public final Consumer callback;
    public final Object result;
    public final int kind;

    public PreviewResult(Consumer callback, Object result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.accept(result);
    }
}
