package unnamed;

/**
 * Fields are serialized under their JsonKey names. Fields never set stay null.
 */
public class UserProfileRequest {
    @ConfigField
    @JsonKey("id")
    private Integer userId;

    @ConfigField
    @JsonKey("user_type")
    private String userType;

    @ConfigField
    @JsonKey("app_id")
    private Integer appId;

    @ConfigField
    @JsonKey("goal")
    private String goal;

    @ConfigField
    @JsonKey("role")
    private String role;

    @ConfigField
    @JsonKey("specific_need")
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
}
