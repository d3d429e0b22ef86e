package unnamed;

/**
 * Asked to rebuild its content from the state it keeps pending. CallbackRouter implements it for
 * a content view.
 */
public interface Resettable {
    void reloadContent();
}
