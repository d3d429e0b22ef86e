/*
 * Holds one user's account and subscription record as Gson reads it from or writes it to JSON,
 * with each field bound to a snake_case key. The getters and setters only read and write the
 * fields and check or convert nothing, so dates stay as raw strings and flags stay as boxed
 * integers.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write the whole object; with no
 * serialVersionUID declared, one is computed from the class's shape.
 */
public class ActiveUserDetail implements Serializable {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * This flag is an Integer rather than a boolean, so it keeps whatever number the JSON carries
     * and is null when the key is missing or null.
     */
    @SerializedName("is_subscribed")
    @Expose
    private Integer isSubscribed;
    /**
     * The expiry is kept as the raw JSON string, and nothing here parses it or compares it with
     * the current time.
     */
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    @SerializedName("original_transaction_id")
    @Expose
    private String originalTransactionId;
    @SerializedName("purchase_id")
    @Expose
    private String purchaseId;
    /**
     * Like isSubscribed, this is a boxed number, so callers must handle null before unboxing.
     */
    @SerializedName("is_payment_switch")
    @Expose
    private Integer isPaymentSwitch;

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The user_name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId The email_id
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * @return The isSubscribed
     */
    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * @param isSubscribed The is_subscribed
     */
    public void setIsSubscribed(Integer isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * @return The expiredAt
     */
    public String getExpiredAt() {
        return expiredAt;
    }

    /**
     * @param expiredAt The expired_at
     */
    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    /**
     * @return The originalTransactionId
     */
    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    /**
     * @param originalTransactionId The original_transaction_id
     */
    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    /**
     * @return The purchaseId
     */
    public String getPurchaseId() {
        return purchaseId;
    }

    /**
     * @param purchaseId The purchase_id
     */
    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    /**
     * @return The isPaymentSwitch
     */
    public Integer getIsPaymentSwitch() {
        return isPaymentSwitch;
    }

    /**
     * @param isPaymentSwitch The is_payment_switch
     */
    public void setIsPaymentSwitch(Integer isPaymentSwitch) {
        this.isPaymentSwitch = isPaymentSwitch;
    }

    @Override
    public String toString() {
        // The string fields are printed in single quotes, except purchaseId, which is printed
        // bare; a null field prints as null.
        return "ActiveUserDetail{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", emailId='" + emailId + '\'' +
                ", isSubscribed=" + isSubscribed +
                ", expiredAt='" + expiredAt + '\'' +
                ", originalTransactionId='" + originalTransactionId + '\'' +
                ", purchaseId=" + purchaseId +
                ", isPaymentSwitch=" + isPaymentSwitch +
                '}';
    }
}
