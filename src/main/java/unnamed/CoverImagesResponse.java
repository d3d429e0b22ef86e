package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Reply of the guest login that every content request starts with: its "data" carries the
 * session token later requests send as their Bearer token.
 */
public class CoverImagesResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private SessionData response;

    public SessionData getResponse() {
        return this.response;
    }

    public void setResponse(SessionData response) {
        this.response = response;
    }

    /** The "data" object: the session token. */
    public static class SessionData implements Serializable {
        @Expose
        @SerializedName("session_token")
        private String sessionToken;

        public String getSessionToken() {
            return this.sessionToken;
        }

        /** The account id a user sign-in answers with (none for a guest login). */
        @Expose
        @SerializedName("user_uuid")
        private String userUuid;

        public String getUserUuid() {
            return this.userUuid;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
