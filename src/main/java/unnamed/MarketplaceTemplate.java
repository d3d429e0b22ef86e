/*
 * Gson model holding one template id, mapped to the JSON key marketplace_template_id; @Expose
 * keeps the field when Gson is set to skip unannotated fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketplaceTemplate implements Serializable {

    @SerializedName("marketplace_template_id")
    @Expose
    private String marketplace_template_id;

    public String getMarketplace_template_id() {
        return marketplace_template_id;
    }

    public void setMarketplace_template_id(String marketplace_template_id) {
        this.marketplace_template_id = marketplace_template_id;
    }
}
