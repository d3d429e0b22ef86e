/*
 * Holds the body of a user-preferences update for Gson: each @SerializedName gives the field's
 * snake_case JSON key, and @Expose keeps it in output when Gson serializes only exposed fields.
 * Getters and setters pass values through unchanged with no validation, so unset ints stay 0 and
 * unset strings null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request model for updating user preferences including subscription info, device data and preferences.
 */
public class UpdateUserPreferencesInfo implements Serializable {
    /**
     * appId, userId and totalDesigns are primitive ints. They always appear in the JSON, as 0 when
     * never set, whereas null strings are left out under Gson's default settings.
     */
    @SerializedName("app_id")
    @Expose
    private int appId;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("purchase_plan")
    @Expose
    private String purchasePlan;

    /**
     * Kept as a plain string; no date format is parsed or checked here.
     */
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("device_type")
    @Expose
    private String deviceType;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     * Stored exactly as given; nothing here generates or checks its format.
     */
    @SerializedName("device_uuid")
    @Expose
    private String deviceUuid;

    /**
     * Reminder time and frequency are free-form strings with no range or unit enforced here.
     */
    @SerializedName("reminder_time")
    @Expose
    private String reminderTime;

    @SerializedName("reminder_frequency")
    @Expose
    private String reminderFrequency;

    /**
     * The setter accepts any int, including negatives.
     */
    @SerializedName("total_designs")
    @Expose
    private int totalDesigns;

    public int getAppId() {
        return this.appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPurchaseDate() {
        return this.purchaseDate;
    }

    public String getPurchasePlan() {
        return this.purchasePlan;
    }

    public String getReminderFrequency() {
        return this.reminderFrequency;
    }

    public String getReminderTime() {
        return this.reminderTime;
    }

    public int getTotalDesigns() {
        return this.totalDesigns;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setAppId(int i) {
        this.appId = i;
    }

    public void setAppVersion(String str) {
        this.appVersion = str;
    }

    public void setCountry(String str) {
        this.country = str;
    }

    public void setDeviceType(String str) {
        this.deviceType = str;
    }

    public void setDeviceUuid(String str) {
        this.deviceUuid = str;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    public void setOrderId(String str) {
        this.orderId = str;
    }

    public void setPurchaseDate(String str) {
        this.purchaseDate = str;
    }

    public void setPurchasePlan(String str) {
        this.purchasePlan = str;
    }

    public void setReminderFrequency(String str) {
        this.reminderFrequency = str;
    }

    public void setReminderTime(String str) {
        this.reminderTime = str;
    }

    public void setTotalDesigns(int i) {
        this.totalDesigns = i;
    }

    public void setUserId(int i) {
        this.userId = i;
    }

    /**
     * Builds a one-line debug string in declaration order but leaves out orderId, reminderTime and
     * reminderFrequency. String values are wrapped in single quotes, and a null prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateUserPreferencesInfo{appId=");
        sb.append(this.appId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", country='");
        sb.append(this.country);
        sb.append("', language='");
        sb.append(this.language);
        sb.append("', purchasePlan='");
        sb.append(this.purchasePlan);
        sb.append("', purchaseDate='");
        sb.append(this.purchaseDate);
        sb.append("', deviceType='");
        sb.append(this.deviceType);
        sb.append("', appVersion='");
        sb.append(this.appVersion);
        sb.append("', deviceUuid='");
        sb.append(this.deviceUuid);
        sb.append("', totalDesigns=");
        sb.append(this.totalDesigns);
        sb.append('}');
        return sb.toString();
    }
}
