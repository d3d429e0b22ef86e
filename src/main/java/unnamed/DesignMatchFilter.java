package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches what a move list leaves out for a design: modes 0 and 2 the design itself (the same
 * local id, as DesignMatchPredicate matches it on the page-move screen), mode 1 the folder it is
 * already in (the entry with the design's folder link id).
 */
public final class DesignMatchFilter implements Predicate {
    public final int mode;
    public final MultiPageJsonList design;

    public DesignMatchFilter(int mode, MultiPageJsonList design) {
        this.mode = mode;
        this.design = design;
    }

    @Override
    public boolean test(Object obj) {
        if (!(obj instanceof MultiPageJsonList)) {
            return false;
        }
        MultiPageJsonList entry = (MultiPageJsonList) obj;
        if (mode == 1) {
            return Objects.equals(entry.getFolderLinkId(), design.getFolderLinkId());
        }
        return Objects.equals(entry.getReEdit_Id(), design.getReEdit_Id());
    }
}
