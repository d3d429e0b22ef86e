/*
 * Gson-mapped error body: @SerializedName binds the JSON keys cause, code, data and message to the
 * fields, and plain getters and setters expose them. Any key absent from the JSON leaves its field
 * null, including code, because it is an Integer rather than an int.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ErrorResponse implements Serializable {
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private ErrorData data;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCause() {
        return this.cause;
    }

    public Integer getCode() {
        return this.code;
    }

    public ErrorData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCause(String str) {
        this.cause = str;
    }

    public void setCode(Integer num) {
        this.code = num;
    }

    public void setData(ErrorData errorData) {
        this.data = errorData;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    /**
     * Declares no fields, so Gson fills in nothing from whatever data object arrives.
     */
    public static class ErrorData implements Serializable {
    }
}
