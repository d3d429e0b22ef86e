/*
 * Pairs a clock source with a fixed start and end; elapsed stays zero until it is assigned.
 */
package unnamed;

public final class TimedSample {
    public final ClockSource clock;
    public final long end;
    public long elapsed;
    public final long start;

    public TimedSample(ClockSource clockSource, long start, long end) {
        this.clock = clockSource;
        this.start = start;
        this.end = end;
    }
}
