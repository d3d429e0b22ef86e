package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the testimonial link request's answer (ApiConstants.FEEDBACK_URL): its data is
 * the plan's paid flag, price and slug URL that TestimonialResponseListener stores.
 */
public class TestimonialResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private PaymentPlanInfo data;

    public PaymentPlanInfo getData() {
        return this.data;
    }

    public void setData(PaymentPlanInfo data) {
        this.data = data;
    }
}
