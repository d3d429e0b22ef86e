package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The signed-in user's profile as the app stores it as JSON: identity (uuid, name, email,
 * picture, social id) and the onboarding answers (role, purpose, posting frequency) that drive
 * the suggested content.
 */
public class UserProfile implements Serializable {

    @SerializedName("user_uuid")
    private String userUuid;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("profile_image")
    private String profileUrl;
    @SerializedName("social_uid")
    private String socialUid;
    @SerializedName("user_role")
    private String userRole;
    @SerializedName("primary_purpose")
    private String primaryPurpose;
    @SerializedName("frequency_of_post")
    private String frequencyOfPost;

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getSocialUid() {
        return socialUid;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getPrimaryPurpose() {
        return primaryPurpose;
    }

    public String getFrequencyOfPost() {
        return frequencyOfPost;
    }
}
