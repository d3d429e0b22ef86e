package unnamed;

/**
 * Takes one result handed back by an asynchronous step (a bitmap, a page, a string ...).
 */
public interface ConsumerCallback {
    void accept(Object value);
}
