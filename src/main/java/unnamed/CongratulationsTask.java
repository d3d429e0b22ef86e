package unnamed;

/**
 * The congratulations sheet's two deferred steps: kind 0 runs 2000 ms after the sheet is shown,
 * kind 1 when the sheet's dialog is dismissed; both close the sheet through closeEditor (which
 * does nothing once the sheet is no longer added), the one step the screen offers besides its
 * unlock button.
 */
public final class CongratulationsTask implements Runnable {
    public final CongratulationsDialogFragment fragment;
    public final int kind;

    public CongratulationsTask(CongratulationsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.closeEditor();
    }
}
