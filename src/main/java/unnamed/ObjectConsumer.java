package unnamed;

/**
 * Takes one value. Consumers are written under two names for the one call: invoke and accept;
 * invoke hands on to accept, so a consumer overrides either.
 */
public interface ObjectConsumer {

    default void invoke(Object value) {
        accept(value);
    }

    default void accept(Object value) {
    }
}
