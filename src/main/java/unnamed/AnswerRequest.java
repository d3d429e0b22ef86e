/*
 * A Gson data object for one answer to a question, sent together with app, device, user, purchase,
 * locale and campaign details. Each private field is tied to a JSON key by @SerializedName and
 * marked @Expose, so a Gson instance set to require @Expose still reads and writes it. The getters
 * and setters only store and return values, with no checks or conversion. Because it implements
 * Serializable, Java serialization of an instance with a non-null utmDetails works only if
 * UtmParams is serializable as well.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerRequest implements Serializable {
    /**
     * The question is carried as a number under the key question, while the answer under answer is
     * free text.
     */
    @SerializedName("question")
    @Expose
    private int question;
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * The int fields (app_id, user_id, total_designs, question) are 0 when never set, and Gson
     * writes that 0. An unset String field is null and is left out by Gson's default settings.
     */
    @SerializedName("app_id")
    @Expose
    private int appId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("device_uuid")
    @Expose
    private String deviceUuid;
    /**
     * The purchase date is kept as plain text, so whatever string a caller sets is sent unchanged,
     * with no parsing or format check.
     */
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("purchase_plan")
    @Expose
    private String purchasePlan;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("total_designs")
    @Expose
    private int totalDesigns;
    /**
     * This is serialized as a nested JSON object under utm_details, or left out by default when it
     * is null.
     */
    @SerializedName("utm_details")
    @Expose
    private UtmParams utmDetails;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * The order id is a String, not a number, so any id format passes through unchanged.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    public String getAnswer() {
        return answer;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getLanguage() {
        return language;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchasePlan() {
        return purchasePlan;
    }

    public int getQuestion() {
        return question;
    }

    public int getTotalDesigns() {
        return totalDesigns;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public UtmParams getUtmDetails() {
        return utmDetails;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchasePlan(String purchasePlan) {
        this.purchasePlan = purchasePlan;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public void setTotalDesigns(int totalDesigns) {
        this.totalDesigns = totalDesigns;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUtmDetails(UtmParams utmDetails) {
        this.utmDetails = utmDetails;
    }
}
