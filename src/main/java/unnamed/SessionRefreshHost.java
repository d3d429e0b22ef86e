package unnamed;

/**
 * What {@link LoginResponseListener} tells once a login response's session token has been saved,
 * so the host can go on with the request that needed the session.
 */
public interface SessionRefreshHost {
    void onSessionSaved();
}
