package unnamed;

/**
 * Told when a panel has finished moving to its closed state (StateAnimatorListener calls {@link
 * #onClose()} at the end of that animation).
 */
public interface StateMoveCallback {
    void onClose();
}
