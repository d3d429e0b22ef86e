package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the payment-status check and of the receipt verification (SignInManager): the
 * usual code/message envelope with the account's subscription state under "data", the same
 * fields the app stores through {@link AppPreferences#applySubscription}.
 */
public class UserStatusResponse extends BaseResponse {
    @SerializedName("data")
    private SubscriptionInfo data;

    public SubscriptionInfo getData() {
        return data;
    }

    public void setData(SubscriptionInfo data) {
        this.data = data;
    }
}
