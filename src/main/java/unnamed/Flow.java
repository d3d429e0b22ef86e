package unnamed;

/**
 * A cold stream of values (as Kotlin's Flow): collect runs the producer and hands each value to
 * the collector's emit, suspending through the continuation; it returns the coroutine result or
 * the suspended marker.
 */
public interface Flow {
    Object collect(ValueEmitter collector, Continuation4 continuation);
}
