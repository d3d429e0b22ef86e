package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The remote "planwiz_first_experience_config" JSON: whether the first-run experience (the guided
 * first steps in the editor) is shown. Read by ActionDispatcher and DelegateHolder; a missing
 * config counts as enabled there.
 */
public class FirstExperienceConfig {
    @SerializedName("is_enabled")
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
