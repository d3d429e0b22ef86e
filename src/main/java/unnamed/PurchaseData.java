package unnamed;

/**
 * The purchase record the purchase sheet (PurchaseFragmentD) builds from a verified purchase id
 * before it is copied into the sync item; the same record as {@link PurchaseDetails2}, which the
 * twin sheets build at the same step.
 */
public class PurchaseData extends PurchaseDetails2 {
}
