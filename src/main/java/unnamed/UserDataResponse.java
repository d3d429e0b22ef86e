package unnamed;

/**
 * The user-preferences reply under the name UserInfoListener (NetworkSyncManager's request)
 * reads it: the same reply as {@link UserSetupResponse}, whose data holds the user's id.
 */
public class UserDataResponse extends UserSetupResponse {
}
