/*
 * Carries the fields of a login or sign-up request as a plain bean. Gson maps each private field
 * to the snake_case JSON key given in its @SerializedName, and each field has a matching getter
 * and setter that stores or returns it with no validation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization also writes deviceJson and appJson, so DeviceInfo3 and AppInfo2 must be
 * Serializable, or writeObject throws NotSerializableException whenever those fields are non-null.
 */
public class LoginRequest implements Serializable {
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_json")
    @Expose
    private DeviceInfo3 deviceJson;
    @SerializedName("app_json")
    @Expose
    private AppInfo2 appJson;
    @SerializedName("social_uid")
    @Expose
    private String socialUid;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * The JSON key is email while the field is emailId; the wire name comes from the annotation,
     * so renaming the field leaves the payload unchanged.
     */
    @SerializedName("email")
    @Expose
    private String emailId;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * The Integer fields are boxed, so an unset value stays null, and Gson by default omits null
     * fields rather than sending 0.
     */
    @SerializedName("signup_type")
    @Expose
    private Integer signupType;
    @SerializedName("is_custom_email")
    @Expose
    private Integer isCustomEmail;
    @SerializedName("receipt_data")
    @Expose
    private String receiptData;
    /**
     * Sent as is_remove_oldest_session, while the getter and setter follow the field name
     * isDeleteOldSession.
     */
    @SerializedName("is_remove_oldest_session")
    @Expose
    private Integer isDeleteOldSession;

    public AppInfo2 getAppJson() {
        return appJson;
    }

    public DeviceInfo3 getDeviceJson() {
        return deviceJson;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getIsCustomEmail() {
        return isCustomEmail;
    }

    public Integer getIsDeleteOldSession() {
        return isDeleteOldSession;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public Integer getSignupType() {
        return signupType;
    }

    public String getSocialUid() {
        return socialUid;
    }

    public void setAppJson(AppInfo2 appJson) {
        this.appJson = appJson;
    }

    public void setDeviceJson(DeviceInfo3 deviceJson) {
        this.deviceJson = deviceJson;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsCustomEmail(Integer isCustomEmail) {
        this.isCustomEmail = isCustomEmail;
    }

    public void setIsDeleteOldSession(Integer isDeleteOldSession) {
        this.isDeleteOldSession = isDeleteOldSession;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setSignupType(Integer signupType) {
        this.signupType = signupType;
    }

    public void setSocialUid(String socialUid) {
        this.socialUid = socialUid;
    }
}
