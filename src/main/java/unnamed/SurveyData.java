package unnamed;

/**
 * The in-app survey config (SurveyQuestionSet: the blocker, challenge, conversion and helpfulness
 * questions) under the name the purchase survey reads it by; PlannerHost.loadInAppSurvey parses the
 * remote survey JSON into it.
 */
public class SurveyData extends SurveyQuestionSet {
}
