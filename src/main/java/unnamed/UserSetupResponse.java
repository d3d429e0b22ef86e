package unnamed;

/**
 * The reply to AppUtils2.syncUserProfile's addUserPreferences request: the same reply as
 * {@link AnswerResponse}, under the name the profile sync uses.
 */
public class UserSetupResponse extends AnswerResponse {
}
