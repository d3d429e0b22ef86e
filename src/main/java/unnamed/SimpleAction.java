package unnamed;

/**
 * The back-press blocker PurchaseBottomSheet2 registers while its close button is hidden: it takes
 * the back press and does nothing, so the sheet stays open, as the twin's BackPressBlocker kind 8.
 */
public final class SimpleAction implements Runnable {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
