package unnamed;

/**
 * The purchase event a purchase sheet (PurchaseBottomSheet2) holds in its purchaseEvent field
 * and posts once its config is applied. Nothing running builds one or reads more from it, so it
 * has no members.
 */
public class PurchaseEvent {
}
