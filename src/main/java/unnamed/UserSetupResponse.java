package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply to AppUtils2.syncUserProfile's addUserPreferences request: the reply envelope of
 * {@link AnswerResponse} with its "data", of which the user's id is read (user_id, the key the
 * request sends it under).
 */
public class UserSetupResponse extends AnswerResponse {
    @SerializedName("data")
    @Expose
    private UserData data;

    public UserData getData() {
        return data;
    }

    /** The "data" part: the id the server keeps the user under. */
    public static class UserData implements Serializable {
        @SerializedName("user_id")
        @Expose
        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
