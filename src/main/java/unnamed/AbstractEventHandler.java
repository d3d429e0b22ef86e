/*
 * Base for event handlers: onEvent ignores events, handle is abstract.
 */
package unnamed;

public abstract class AbstractEventHandler {
    public static final NoOpEventHandler INSTANCE = new NoOpEventHandler();

    public void onEvent(Event event) {}

    public abstract void handle(EventData data);
}
