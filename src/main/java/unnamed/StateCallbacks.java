package unnamed;

/**
 * Lifecycle hooks that implementers receive for start, stop and reset.
 */
public interface StateCallbacks {
    void onStart();
    void onStop();
    void onReset();

    /**
     * The holder the library upload hands a card to before FilePicker.insertDesign stores it as a
     * new row: the ActionDispatcher2 instance whose second slot insertDesign reads.
     */
    static ActionDispatcher2 getInstance() {
        return ActionDispatcher2.getInstance();
    }
}
