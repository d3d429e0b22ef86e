package unnamed;

/**
 * Runs the action it was given (DialogDismissClickListener runs it once its dialog is dismissed).
 */
public interface ActionListener {
    void run();
}
