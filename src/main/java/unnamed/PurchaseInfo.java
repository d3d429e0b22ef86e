package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase as the app keeps it: the store's original JSON and signature, read through
 * getters the way the billing library's purchase object reads them. Saved to and read from
 * preferences with Gson, so the parsed JSON is rebuilt from originalJson when needed.
 */
public class PurchaseInfo {

    public String originalJson;
    public String signature;
    public String purchaseId;
    public transient JSONObject purchaseJson;

    public PurchaseInfo() {
    }

    public PurchaseInfo(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseJson = new JSONObject(originalJson);
    }

    /** The parsed original JSON (empty when there is none or it does not parse). */
    public JSONObject json() {
        if (purchaseJson == null) {
            try {
                purchaseJson = originalJson == null ? new JSONObject() : new JSONObject(originalJson);
            } catch (JSONException e) {
                purchaseJson = new JSONObject();
            }
        }
        return purchaseJson;
    }

    /** The product ids bought, from "productIds" or the older single "productId". */
    public List<String> getProducts() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = json().optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (json().has("productId")) {
            ids.add(json().optString("productId"));
        }
        return ids;
    }

    public List<String> getProductIds() {
        return getProducts();
    }

    /** The first product id, or "" when there is none. */
    public String getProductId() {
        List<String> ids = getProducts();
        return ids.isEmpty() ? "" : ids.get(0);
    }

    public long getPurchaseTime() {
        return json().optLong("purchaseTime");
    }

    /** The end of the paid period when the verified purchase carries one, else 0. */
    public long getExpiryTime() {
        return json().optLong("expiryTimeMillis", json().optLong("expiryTime"));
    }

    public String getPurchaseToken() {
        return json().optString("token", json().optString("purchaseToken"));
    }

    public String getOrderId() {
        String orderId = json().optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    /** 1 for purchased, 2 for pending (the store's state 4), as the billing library reports it. */
    public int getPurchaseState() {
        return json().optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public boolean isAutoRenewing() {
        return json().optBoolean("autoRenewing");
    }

    public boolean isAcknowledged() {
        return json().optBoolean("acknowledged", true);
    }

    public String getAccountId() {
        String id = json().optString("obfuscatedAccountId");
        return id.isEmpty() ? null : id;
    }

    public String getDeveloperPayload() {
        return json().optString("developerPayload");
    }

    public void setPurchaseID(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    /** The purchase id setPurchaseID stored (the server's verified record's id), as the purchase sheets' record builders read it. */
    public String getPurchaseID() {
        return purchaseId;
    }

    /** A purchase that is bought (not pending) and names at least one product. */
    public boolean isValid() {
        return getPurchaseState() == 1 && !getProducts().isEmpty();
    }

    /** Bought and, when it has an end, not yet past it. */
    public boolean isActive() {
        long expiry = getExpiryTime();
        return isValid() && (expiry == 0 || expiry > System.currentTimeMillis());
    }

    /** Not yet acknowledged, so the app has not handled it before. */
    public boolean isNewPurchase() {
        return !isAcknowledged();
    }

    /**
     * The ids a marketplace purchase is matched by: the products it bought, which the detail screen
     * looks up in the marketplace's product ids (ApiConstants.marketplaceOrderIds).
     */
    public java.util.ArrayList<String> getOrderIds() {
        return new java.util.ArrayList<>(getProducts());
    }
}
