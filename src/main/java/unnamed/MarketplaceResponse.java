/*
 * Gson-mapped response holding PlannerTemplate objects under the JSON key marketplaceObjArrayList.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarketplaceResponse {
    @Expose
    @SerializedName("marketplaceObjArrayList")
    private ArrayList<PlannerTemplate> marketplaceObjArrayList;

    /**
     * Returns the stored list itself, not a copy, and null if Gson found no such key.
     */
    public final ArrayList getMarketplaceObjs() {
        return this.marketplaceObjArrayList;
    }
}
