package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The envelope every server reply shares: status code, message and cause. A 401 whose
 * {@code token_expire} flag is set means the session token ran out and the request must be
 * retried with a fresh one; subclasses add the "data" payload.
 */
public class BaseResponse implements Serializable {
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("cause")
    private String cause;
    @Expose
    @SerializedName("token_expire")
    private Boolean tokenExpire;

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCause() {
        return this.cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    /** Whether the server rejected the session token as expired (absent means no). */
    public boolean isTokenExpire() {
        return this.tokenExpire != null && this.tokenExpire;
    }
}
