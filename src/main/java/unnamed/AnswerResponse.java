package unnamed;

/**
 * The reply to an onboarding answer sent to addUserPreferences (NetworkSyncManager.submitAnswer):
 * the common reply envelope; its "data" (the stored preferences) is not read.
 */
public class AnswerResponse extends UserResponse {
}
