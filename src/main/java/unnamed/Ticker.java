/*
 * Abstract source of long readings, with one shared SystemTickerImpl instance returned by
 * systemTicker.
 */
package unnamed;

public abstract class Ticker {
    public abstract long read();

    private static final Ticker SYSTEM_TICKER = new SystemTickerImpl();

    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
