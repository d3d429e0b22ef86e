/*
 * Carries a user's questionnaire answers (role, purpose, posting frequency and country) together
 * with a uuid, mapped by Gson annotations to JSON keys. Each value is a plain string that is set
 * and read through matching accessors with no validation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserQuestionnaireRequest implements Serializable {
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * The JSON keys differ from the field names: userRole is role_selection, primaryPurpose is
     * purpose_selection and frequencyOfPost is freq_selection.
     */
    @SerializedName("role_selection")
    @Expose
    private String userRole;
    @SerializedName("purpose_selection")
    @Expose
    private String primaryPurpose;
    @SerializedName("freq_selection")
    @Expose
    private String frequencyOfPost;
    /**
     * Every field starts null until it is set or filled by Gson.
     */
    @SerializedName("country")
    @Expose
    private String country;

    public String getCountry() {
        return country;
    }

    public String getFrequencyOfPost() {
        return frequencyOfPost;
    }

    public String getPrimaryPurpose() {
        return primaryPurpose;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFrequencyOfPost(String frequencyOfPost) {
        this.frequencyOfPost = frequencyOfPost;
    }

    public void setPrimaryPurpose(String primaryPurpose) {
        this.primaryPurpose = primaryPurpose;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Labels values with their JSON keys rather than their field names, and prints null for any
     * field not set.
     */
    @Override
    public String toString() {
        return "UserQuestionnaireRequest{" +
                "uuid='" + uuid + '\'' +
                ", role_selection='" + userRole + '\'' +
                ", purpose_selection='" + primaryPurpose + '\'' +
                ", freq_selection='" + frequencyOfPost + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
