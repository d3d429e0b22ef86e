package unnamed;

/**
 * The clock a TimedSample was timed against; the sample only holds it, so it declares nothing.
 */
public interface ClockSource {
}
