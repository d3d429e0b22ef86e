package unnamed;

/**
 * {@link PlatformCompat} under the name the purchase sheet (PurchaseFragmentD) uses:
 * {@code StatusBarHelper.disableNavigationBarContrast(window)} is PlatformCompat's own, as the twin
 * sheets call it.
 */
public abstract class StatusBarHelper extends PlatformCompat {
}
