package unnamed;

import java.util.Set;

/**
 * Collects the values an IntRangeHolder is built from (its range set).
 */
public final class RangeHolderBuilder {
    public Set range;
}
