package unnamed;

/**
 * Marks a handler the page screens register for their page events.
 */
public interface PageListener {
}
