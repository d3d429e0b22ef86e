package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches the design a screen is showing (kind 3, the page-move screen's list of target
 * planners): a record with the same local id (reEdit id) as {@code design}, so the pages can't
 * be moved into the planner they already belong to.
 */
public final class DesignMatchPredicate implements Predicate {
    public final int kind;
    public final MultiPageJsonList design;

    public DesignMatchPredicate(int kind, MultiPageJsonList design) {
        this.kind = kind;
        this.design = design;
    }

    @Override
    public boolean test(Object obj) {
        return obj instanceof MultiPageJsonList && design != null
                && Objects.equals(((MultiPageJsonList) obj).getReEdit_Id(), design.getReEdit_Id());
    }
}
