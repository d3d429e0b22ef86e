package unnamed;

/**
 * The page's text-entry step: a tap on empty canvas adds a new text field at the last touch point.
 */
public interface TextEntryCallbacks {
    void insertTextField();
}
