package unnamed;

/**
 * Posted 500 ms after a keystroke in one of the colour picker's fields (kind 26): applies the
 * focused field's text to the colour, so quick typing gives one update.
 */
public final class HexUpdateTask implements Runnable {
    public final ColorPickerDialog dialog;
    public final int kind;

    public HexUpdateTask(ColorPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.focusedEditText != null) {
            dialog.handleEditorInput(dialog.focusedEditText, false);
        }
    }
}
