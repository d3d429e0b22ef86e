package unnamed;

/**
 * Asked to leave the way the back button does. CallbackRouter implements it for the purchase
 * success dialog.
 */
public interface Dismissable {
    void handleBackAction();
}
