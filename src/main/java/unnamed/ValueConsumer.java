package unnamed;

/**
 * Receives one value (an activity, a planner ...) once it is ready.
 */
public interface ValueConsumer {
    void accept(Object value);
}
