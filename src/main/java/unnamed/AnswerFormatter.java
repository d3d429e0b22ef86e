package unnamed;

/**
 * Turns an onboarding answer's text into the form the analytics and the preferences endpoint take
 * (examples in brackets and line breaks dropped, the words normalised), under the name
 * SaveResponseListener calls: the rule is OnboardingQuestionFragment.selectedAnsTextForAnalytics.
 */
public final class AnswerFormatter {
    private AnswerFormatter() {
    }

    /** The answer's text as sent; an empty or null answer gives "". */
    public static String selectedAnsTextForAnalytics(String answer) {
        return OnboardingQuestionFragment.selectedAnsTextForAnalytics(answer);
    }
}
