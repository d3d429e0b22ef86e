package unnamed;

/**
 * Marks the font picker's listener (FontSearchFragment casts the configured listener to it); callers reach it through its class.
 * The text panel's font list (FontListFragment), which makes itself that listener, carries it.
 */
public interface FontListener {
}
