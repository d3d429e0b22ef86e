package unnamed;

import java.util.ArrayList;

/**
 * The type of the planner list the home list caches in preferences ("your_planner_data", written
 * by AppPreferences.saveYourPlannerData): a list of the cards the list shows. Its {@code type}
 * field is what Gson reads that text into.
 */
public final class PlannerListTypeToken extends AsyncResult<ArrayList<MultiPageJsonList>> {
    public PlannerListTypeToken() {
        super();
    }
}
