package unnamed;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One subscription offer of a store product, read from the product's offer JSON: its pricing
 * phases in order (a free or intro phase first when the offer has one, the recurring price last).
 */
public final class PriceOffer {
    public final ArrayList pricingPhases = new ArrayList();

    /** A missing "pricingPhases" array leaves the list empty. */
    public PriceOffer(JSONObject json) {
        JSONArray phases = json.optJSONArray("pricingPhases");
        if (phases != null) {
            for (int i = 0; i < phases.length(); i++) {
                JSONObject phase = phases.optJSONObject(i);
                if (phase != null) {
                    pricingPhases.add(new ProductPricing(phase));
                }
            }
        }
    }
}
