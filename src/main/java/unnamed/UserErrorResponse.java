package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error reply of the main API that names what went wrong for the user: its "data" carries the
 * error's type ("user" for an error the user can act on) and its numeric value. CachedJsonRequest
 * and the multipart upload requests read it when a reply is not a success, and hand the value on
 * in their ApiError (440, or 427 for a "user" error).
 */
public class UserErrorResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private UserError response;

    public UserError getResponse() {
        return this.response;
    }

    /** The "data" object: the error's type and value. */
    public static class UserError implements Serializable {
        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("value")
        private Integer value;

        public String getType() {
            return this.type;
        }

        public Integer getValue() {
            return this.value;
        }

        /** The value under the name the multipart upload requests read it by (the 440 status). */
        public Integer getStatusCode() {
            return this.value;
        }
    }
}
