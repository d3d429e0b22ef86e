package unnamed;

/**
 * The user's sign-in session as the screens ask about it. Sign-in here is the app's stand-in
 * service: the session is what AppPreferences records, and no separate paywall account service
 * exists, so getAccount() gives none.
 */
public final class SessionManager {
    private static SessionManager instance;

    /** A signed-in account of the paywall account service. */
    public interface Account {
        boolean isLoggedIn();

        boolean hasActivePlan();

        String getDetails();
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** Nothing to connect to: the stand-in session lives in AppPreferences. */
    public void initialize() {
    }

    public Account getAccount() {
        return null;
    }

    public AppPreferences getSession() {
        return AppPreferences.getInstance();
    }

    public boolean isLoggedIn() {
        return AppPreferences.getInstance().isLoggedIn();
    }

    /** True once the signed-in user's profile details are stored. */
    public boolean hasProfile() {
        return !AppPreferences.getInstance().getUserSignInDetails().isEmpty();
    }

    /** The instant offer shows only while remote config turns the common offers on. */
    public boolean canShowOffer() {
        return PlannerHost.getInstance().isShowOffersCommon();
    }
}
