package unnamed;

import com.android.volley.VolleyError;

/**
 * Error a request hands to Volley when the server answers with a failure code: the code, the
 * server's message and the cause text (a renewed session token or a logout type for 401/440).
 */
public class ApiError extends VolleyError {
    private final Integer code;
    private final String errCause;

    public ApiError(Integer code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }
}
