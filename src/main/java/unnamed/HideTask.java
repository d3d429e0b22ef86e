package unnamed;

/**
 * The delayed hide step the purchase sheet base (PurchaseFragmentD) removes from its handler on
 * release (hideRunnable). The base never builds one (its subclass keeps its own), so it is the
 * Runnable role alone.
 */
public interface HideTask extends Runnable {
}
