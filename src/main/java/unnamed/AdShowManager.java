package unnamed;

/**
 * Re-reads the state that follows the saved onboarding questionnaire after a deep link changed the
 * user's role: the student offer (BillingManager.updateStudentIapFromPreferences), which
 * AppConfig runs at the same step of the same role link.
 */
public final class AdShowManager {
    public static AdShowManager instance;

    public static AdShowManager getInstance() {
        if (instance == null) {
            instance = new AdShowManager();
        }
        return instance;
    }

    public void refresh() {
        BillingManager.getInstance().updateStudentIapFromPreferences();
    }
}
