package unnamed;

/**
 * The onboarding paywall configuration the onboarding screen reads from ResultCallback6's shared
 * start-up instance: whether the onboarding trial paywall is on, whether sign-up must come first,
 * and the two plans the comparison paywall shows. It is read from remote config at start-up and
 * again when the user's segment changes; until a configuration is loaded everything is off.
 */
public class OnboardingConfig {
    private boolean enabled;
    private boolean signupRequired;
    private String primaryPlan;
    private String secondaryPlan;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSignupRequired() {
        return signupRequired;
    }

    public String getPrimaryPlan() {
        return primaryPlan;
    }

    public String getSecondaryPlan() {
        return secondaryPlan;
    }
}
