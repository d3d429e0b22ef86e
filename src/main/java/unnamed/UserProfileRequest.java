package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are serialized under their SerializedName names. Fields never set stay null.
 */
public class UserProfileRequest {
    @Expose
    @SerializedName("id")
    private Integer userId;

    @Expose
    @SerializedName("user_type")
    private String userType;

    @Expose
    @SerializedName("app_id")
    private Integer appId;

    @Expose
    @SerializedName("goal")
    private String goal;

    @Expose
    @SerializedName("role")
    private String role;

    @Expose
    @SerializedName("specific_need")
    private String specificNeed;

    public UserProfileRequest() {}

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }

    public final void setDefaultAppId() {
        // The app id is fixed at 2; no setter takes another value.
        this.appId = 2;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final void setGoal(String goal) {
        this.goal = goal;
    }

    public final void setSpecificNeed(String specificNeed) {
        this.specificNeed = specificNeed;
    }

    /**
     * The argument is ignored, so this behaves like the no-argument constructor.
     */
    public UserProfileRequest(int ignored) {}

    /*
     * The planner list's names for the same request steps the sign-in setup (AppUtils2) takes:
     * the fixed app id, the questionnaire's role and its primary purpose as the goal.
     */
    public final void setDefaults() {
        setDefaultAppId();
    }

    public final void setUserRole(String role) {
        setRole(role);
    }

    public final void setPrimaryPurpose(String purpose) {
        setGoal(purpose);
    }

    /**
     * The questionnaire's third answer, the posting frequency, sent as the request's specific
     * need, beside the role and the primary purpose (goal) that the two setters above send.
     */
    public final void setFrequencyOfPost(String frequency) {
        setSpecificNeed(frequency);
    }

    /** The request's user type (setUserType), under the name the planner list sets it by. */
    public final void setUserName(String userType) {
        setUserType(userType);
    }
}
