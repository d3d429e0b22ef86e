package unnamed;

/**
 * Told when the user cancels. ActionDispatcher2 implements it.
 */
public interface CancelListener {
    void onCancel();
}
