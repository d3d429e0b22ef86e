package unnamed;

/**
 * Runnable the offer sheet (PurchaseOfferFragment) hands to its dialog's dismissal handling:
 * kind 6 closes the sheet as its close button does (dismissAndClose). Other kinds do nothing; no
 * caller builds them.
 */
public final class OfferDialogCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public OfferDialogCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((PurchaseOfferFragment) owner).dismissAndClose();
                return;
            default:
                return;
        }
    }
}
