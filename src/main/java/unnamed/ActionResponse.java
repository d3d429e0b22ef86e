package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a design action (move to folder, remove, sign-up post): the code and
 * message of every response, and a "data" part that callers only check for presence (code 200
 * with data means done).
 */
public class ActionResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
