package unnamed;

/**
 * A recorded input event (LongPressEvent is one): an id and the time it happened.
 */
public interface InputEvent {
    int getId();

    long getTimestamp();
}
