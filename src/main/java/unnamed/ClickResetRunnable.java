package unnamed;

/**
 * The runnable a purchase sheet keeps in its runnable field, to post after a purchase or tab tap
 * (PurchaseBottomSheet). Nothing in the code builds one, so it is the Runnable role alone.
 */
public interface ClickResetRunnable extends Runnable {
}
