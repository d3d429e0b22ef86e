package unnamed;

/**
 * The context an event is sent in: the name of the transport backend that takes it. a() starts a
 * builder (backend name, priority, extras) for a new one, as the event store does for each row it
 * reads back.
 */
public class jp {
    /** Name of the transport backend the event goes to. */
    public String a;

    /** A new, empty context builder. */
    public static Analytics2 a() {
        return new Analytics2();
    }
}
