package unnamed;

/**
 * What this run of the app has been through, for screens that adapt to it: whether it was opened
 * from a deep link, whether the saved category should be restored, and whether the user has
 * personalised the app in onboarding.
 */
public final class AppSession {

    private static AppSession instance;

    /** Set once onboarding has personalised the app in this run. */
    public static boolean isUserPersonalizedPref;

    public boolean openedFromDeeplink;
    public boolean restoreSavedCategory;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
