package unnamed;

import com.google.gson.Gson;

/**
 * The store the signed-in user's profile is read from: the app's Gson, through which the stored
 * profile JSON is read and parsed (as the other screens do with GsonProvider.getUserProfileJson
 * and GsonProvider.fromJson).
 */
public final class UserPreferences {
    public final Gson gson;

    public UserPreferences(Gson gson) {
        this.gson = gson;
    }
}
