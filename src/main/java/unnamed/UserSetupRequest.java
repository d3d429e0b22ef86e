package unnamed;

/**
 * The onboarding answers and device details AppUtils2.syncUserProfile posts to addUserPreferences:
 * the same body NetworkSyncManager sends there as an {@link AnswerRequest}, under the name the
 * profile sync uses.
 */
public class UserSetupRequest extends AnswerRequest {
}
