package unnamed;

/**
 * Sends a deep link's user role to the onboarding-answer endpoint, as the onboarding questions do
 * for a typed answer: track(question, user id, answer text) is NetworkSyncManager.submitAnswer.
 * DeepLinkHandler calls it when a link carries a role.
 */
public final class AlarmManagerImpl {
    public static AlarmManagerImpl instance;

    public static AlarmManagerImpl getInstance() {
        if (instance == null) {
            instance = new AlarmManagerImpl();
        }
        return instance;
    }

    public void track(int question, int userId, String answerText) {
        NetworkSyncManager.getInstance().submitAnswer(question, userId, answerText);
    }
}
