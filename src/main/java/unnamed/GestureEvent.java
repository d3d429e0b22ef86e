package unnamed;

/**
 * The name the session recorder's double-tap event (DoubleTapEvent2) gives its event type: the
 * recorder's InputEvent, an id and the time the gesture happened, like LongPressEvent's.
 */
public interface GestureEvent extends InputEvent {
}
