package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The designer (admin) login reply of PW_MCMContentActivity: its "data" carries the session
 * token that the content requests send as their bearer (CatalogResponseHandler reads it the
 * same way).
 */
public class LoginResponse extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("token")
        public String token;

        public String getToken() {
            return token;
        }
    }
}
