package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An error body whose "data" says how the session ended: its logout type and, for a user-level
 * logout, the type "user". ApiRequest turns a 440 or a "user" body into an ApiError that carries
 * the logout type.
 */
public class ErrorDetailResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ErrorDetail response;

    public ErrorDetail getResponse() {
        return this.response;
    }

    /** The "data" object: the logout type and the kind of logout. */
    public static class ErrorDetail implements Serializable {
        @Expose
        @SerializedName("logout_type")
        private Integer logoutType;
        @Expose
        @SerializedName("type")
        private String type;

        public Integer getLogoutType() {
            return this.logoutType;
        }

        public String getType() {
            return this.type;
        }
    }
}
