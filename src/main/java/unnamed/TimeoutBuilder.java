package unnamed;

/**
 * Every method is a no-op: no timer starts, and interval and timeout are ignored.
 */
public final class TimeoutBuilder extends ug4 {

    // This is a no-op.
    @Override
    public final ug4 withInterval(long interval) {
        return this;
    }

    // This is a no-op.
    @Override
    public final void start() {
    }

    @Override
    public final ug4 setTimeout(long duration) {
        // Ignores the duration and returns this, so chained calls still work.
        return this;
    }
}
