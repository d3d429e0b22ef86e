package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the updateUserPreferencesInfo reply (NetworkSyncManager): the usual envelope, with
 * the stored preferences under "data" in the form the request sent them, whose user id the app
 * then keeps (UserInfoResponseListener).
 */
public class OrderResponse extends UserResponse {
    @SerializedName("data")
    @Expose
    private UpdateUserPreferencesInfo data;

    public UpdateUserPreferencesInfo getData() {
        return data;
    }

    public void setData(UpdateUserPreferencesInfo data) {
        this.data = data;
    }
}
