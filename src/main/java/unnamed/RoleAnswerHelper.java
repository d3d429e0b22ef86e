package unnamed;

/**
 * Turns a stored role answer into the text sent as the onboarding answer, the same way the
 * onboarding screen does for analytics (OnboardingQuestionFragment.selectedAnsTextForAnalytics).
 */
public final class RoleAnswerHelper {
    private RoleAnswerHelper() {
    }

    public static String selectedAnsTextForAnalytics(String answer) {
        return OnboardingQuestionFragment.selectedAnsTextForAnalytics(answer);
    }
}
