package unnamed;

/**
 * Hands out the user profile store (UserPreferences) over the app's shared Gson.
 */
public final class UserPreferencesProvider {
    private UserPreferencesProvider() {
    }

    public static UserPreferences get() {
        return new UserPreferences(JsonUtils.getGson());
    }
}
