/*
 * Serializable Gson model for a payment plan; the @Expose marks keep is_paid, price and slug_url
 * even when Gson is set to skip unannotated fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentPlanInfo implements Serializable {

    /**
     * Boxed Integer, so a missing JSON key leaves it null rather than 0.
     */
    @SerializedName("is_paid")
    @Expose
    private Integer isPaid;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("slug_url")
    @Expose
    private String slugUrl;

    public Integer getIsPaid() {
        return this.isPaid;
    }

    public void setIsPaid(Integer isPaid) {
        this.isPaid = isPaid;
    }

    public Integer getPrice() {
        return this.price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getSlugUrl() {
        return this.slugUrl;
    }

    public void setSlugUrl(String slugUrl) {
        this.slugUrl = slugUrl;
    }
}
