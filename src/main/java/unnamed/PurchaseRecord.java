package unnamed;

import org.json.JSONException;

/**
 * A saved store purchase read back from preferences; the same store purchase as
 * {@link PurchaseHistory} (a {@link PurchaseInfo}), with the extra names its callers use.
 */
public class PurchaseRecord extends PurchaseHistory {

    public PurchaseRecord() {
    }

    /** A store purchase from its original JSON and signature, as BillingManager.toPurchaseHistory hands it on. */
    public PurchaseRecord(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
    }

    public String getOriginalTransactionId() {
        return getOrderId();
    }

    /** A purchase that renews is a subscription. */
    public boolean isSubscription() {
        return isAutoRenewing();
    }

    /**
     * The stored purchase's token (getPurchaseToken), read where the twin sheets read the token
     * from the stored purchase (PaywallBottomSheet.getPurchaseToken).
     */
    public String getDetailText() {
        return getPurchaseToken();
    }
}
