/*
 * Ticker reading System.nanoTime, a monotonic count for elapsed intervals, not wall-clock time.
 */
package unnamed;

public final class NanoTimeSource extends Ticker {
    @Override
    public final long read() {
        return System.nanoTime();
    }
}
