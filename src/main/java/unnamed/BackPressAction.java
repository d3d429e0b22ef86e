package unnamed;

/**
 * The back-press step of the purchase retry dialogs (kinds 20 and 22 on PurchaseErrorDialogTask's
 * alert, 21 on PurchaseDialogTask's, 26 on PurchaseDialogRunnable's). These dialogs close only
 * through their buttons (outside taps are off too), so running it consumes the back press and
 * leaves the dialog open, as DelayedTask2's kinds do on the twin screens' same dialogs.
 */
public final class BackPressAction implements Runnable {
    public final int kind;

    public BackPressAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // The back press is consumed: the dialog stays open.
    }
}
