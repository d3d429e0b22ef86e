package unnamed;

/**
 * The in-app survey config (SurveyQuestionSet: the blocker, challenge, conversion and helpfulness
 * questions) under the name the purchase survey reads it by.
 */
public class SurveyData extends SurveyQuestionSet {
}
