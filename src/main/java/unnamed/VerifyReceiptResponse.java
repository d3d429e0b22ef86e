/*
 * Response body for a receipt check, adding a subscription payload that Gson reads from the JSON
 * key "data" on top of BaseResponse's fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyReceiptResponse extends BaseResponse implements Serializable
{

    @SerializedName("data")
    @Expose
    private SubscriptionInfo verifyReceiptData;

    public VerifyReceiptResponse()
    {
    }

    public SubscriptionInfo getVerifyReceiptData()
    {
        return verifyReceiptData;
    }

    public void setVerifyReceiptData(SubscriptionInfo verifyReceiptData)
    {
        this.verifyReceiptData = verifyReceiptData;
    }

    @Override
    public String toString()
    {
        // Prints only the payload, not the inherited fields.
        return "VerifyReceiptResponse{" +
                "verifyReceiptData=" + verifyReceiptData +
                '}';
    }

}
