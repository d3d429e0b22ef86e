package unnamed;

/**
 * The Ticker that Ticker.systemTicker() hands out: it reads the system's nanosecond clock
 * (System.nanoTime()).
 */
public final class SystemTickerImpl extends Ticker {

    @Override
    public long read() {
        return System.nanoTime();
    }
}
