package unnamed;

/**
 * A listener of a media source's load events, delivered on the thread of the Handler it is
 * registered with.
 */
public interface Callback6 {
}
