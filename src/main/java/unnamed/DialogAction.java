package unnamed;

/**
 * Runnable the offer dialog hands to its back-press callback; kind 24 closes the offer dialog the
 * way its close button does (OfferDialogFragment2.dismissOffer). Other kinds do nothing: no
 * caller builds them.
 */
public final class DialogAction implements Runnable {
    public final Object owner;
    public final int kind;

    public DialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24:
                ((OfferDialogFragment2) this.owner).dismissOffer();
                return;
            default:
                return;
        }
    }
}
