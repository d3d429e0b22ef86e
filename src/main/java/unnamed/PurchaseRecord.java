package unnamed;

/**
 * A saved store purchase read back from preferences; the same store purchase as
 * {@link PurchaseHistory} (a {@link PurchaseInfo}), with the extra names its callers use.
 */
public class PurchaseRecord extends PurchaseHistory {

    public String getOriginalTransactionId() {
        return getOrderId();
    }

    /** A purchase that renews is a subscription. */
    public boolean isSubscription() {
        return isAutoRenewing();
    }
}
