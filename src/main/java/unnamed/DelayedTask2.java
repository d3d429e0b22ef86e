package unnamed;

/**
 * A Runnable whose kind picks the work. Kind 9 ends the click lock of ErrorDialogHelper (posted
 * after each guarded click). The back-press kinds (11, 24, 25, 27) are registered on dialogs that
 * may not be closed by back, so running them consumes the back press and changes nothing.
 */
public final class DelayedTask2 implements Runnable {
    public final int kind;

    public DelayedTask2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                ErrorDialogHelper.clickLocked = false;
                return;
            default:
                // The back press is consumed: the dialog stays open.
                return;
        }
    }
}
