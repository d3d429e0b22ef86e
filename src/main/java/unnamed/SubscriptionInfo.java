/*
 * Gson-mapped subscription record. Each field is tied to a snake_case JSON key by @SerializedName
 * and flagged with @Expose. The getters and setters only read and write the fields, without checks
 * or conversion.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SubscriptionInfo implements Serializable {

    @Expose
    @SerializedName("active_user_detail")
    private ActiveUserDetail activeUserDetail;

    /**
     * A boxed Integer, so a missing key leaves null and getIsSubscribed can return null. Unboxing
     * that into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("is_subscribed")
    private Integer isSubscribed;

    /**
     * Follows the same null rule as isSubscribed.
     */
    @Expose
    @SerializedName("is_subscribed_onetime")
    private Integer isSubscribedOnetime;

    /**
     * Kept as the raw JSON text; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("expired_at")
    private String expiredAt;

    /**
     * Also raw text, not a boolean.
     */
    @Expose
    @SerializedName("auto_renew_status")
    private String autoRenewStatus;

    @Expose
    @SerializedName("purchase_id")
    private String purchaseId;

    @Expose
    @SerializedName("original_transaction_id")
    private String originalTransactionId;

    public ActiveUserDetail getActiveUserDetail() {
        return activeUserDetail;
    }

    public String getAutoRenewStatus() {
        return autoRenewStatus;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    public Integer getIsSubscribedOnetime() {
        return isSubscribedOnetime;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setActiveUserDetail(ActiveUserDetail activeUserDetail) {
        this.activeUserDetail = activeUserDetail;
    }

    public void setAutoRenewStatus(String autoRenewStatus) {
        this.autoRenewStatus = autoRenewStatus;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setIsSubscribed(Integer isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsSubscribedOnetime(Integer isSubscribedOnetime) {
        this.isSubscribedOnetime = isSubscribedOnetime;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
