package unnamed;

/**
 * The follow-up the reminder sheet's recurring options hand to the purchase flow: it keeps the
 * click listener that started the purchase. ProManager shows the pro screen and, as for every
 * caller, calls nothing back on it.
 */
public final class PurchaseResultListener {
    public final RecurrenceClickListener2 listener;

    public PurchaseResultListener(RecurrenceClickListener2 listener) {
        this.listener = listener;
    }
}
