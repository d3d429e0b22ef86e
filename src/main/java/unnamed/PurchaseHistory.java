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
}
