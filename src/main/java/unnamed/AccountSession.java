package unnamed;

/**
 * The signed-in session as the account screen's sign-out ends it: clear() drops the stored
 * session the way the other sign-out paths do (DesignRequests.clearUserSession).
 */
public final class AccountSession {
    private AccountSession() {
    }

    public static void clear() {
        DesignRequests.clearUserSession();
    }
}
