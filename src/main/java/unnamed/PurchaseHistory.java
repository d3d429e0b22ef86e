package unnamed;

import java.util.List;
import org.json.JSONException;

/**
 * The purchase the billing flow hands to its listeners and the app saves as its purchased detail;
 * the same store purchase as {@link PurchaseInfo}, with the extra names its callers use.
 */
public class PurchaseHistory extends PurchaseInfo {

    public PurchaseHistory() {
    }

    public PurchaseHistory(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
    }

    public List<String> getProductIdList() {
        return getProducts();
    }

    public String getAccountIdentifier() {
        return getAccountId();
    }

    public List<String> getPurchaseIds() {
        return getProducts();
    }

    public List<String> getItems() {
        return getProducts();
    }

    public long getTimestamp() {
        return getPurchaseTime();
    }

    public String getOriginalTransactionId() {
        return getOrderId();
    }

    /** The product the stored purchase is for (getProductId), as the upgrade flow names the old product. */
    public String getOldSku() {
        return getProductId();
    }

    /*
     * A purchase the app has not handled before (isNewPurchase), under the names the offer
     * dialogs ask before showing the success dialog, as their twins ask isNewPurchase.
     */
    public boolean isComplete() {
        return isNewPurchase();
    }

    public boolean shouldShowNotice() {
        return isNewPurchase();
    }

    public boolean isInstantOffer() {
        return isNewPurchase();
    }

    /**
     * The stored purchase's token (getPurchaseToken), under the name the plan-offer dialog reads
     * before handing it to startPurchaseFlowWithOldSku as the old purchase token.
     */
    public String getRedirectUrl() {
        return getPurchaseToken();
    }
}
