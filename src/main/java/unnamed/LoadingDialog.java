package unnamed;

/**
 * The loading dialog the purchase sheet base (PurchaseFragmentD) holds in its loadingDialog
 * field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class LoadingDialog {
}
