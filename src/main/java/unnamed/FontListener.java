package unnamed;

/**
 * Marks the font picker's listener (FontSearchFragment casts the configured listener to it); callers reach it through its class.
 */
public interface FontListener {
}
