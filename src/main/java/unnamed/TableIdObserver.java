/*
 * Maps invalidated table ids back to table names through two parallel arrays and forwards a
 * non-empty result to a KeyedSetFilter. The constructor fixes both arrays and precomputes the
 * one-name set used when only one table is observed.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.collections.builders.SetBuilder;

public final class TableIdObserver {

    private final int[] tableIds;
    private final KeyedSetFilter tableIdSet;

    private final Set<String> tableNameSet;

    private final String[] tableNames;

    public TableIdObserver(KeyedSetFilter tableIdSet, int[] tableIds, String[] tableNames) {
        Set set;
        this.tableIdSet = tableIdSet;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        if (tableNames.length != 0) {
            set = Collections.singleton(tableNames[0]);
            Preconditions2.checkExpression(set, "singleton(...)");
        } else {
            set = EmptySet.INSTANCE;
        }
        this.tableNameSet = set;
        // The arrays must have equal length; otherwise construction fails with
        // IllegalStateException.
        if (this.tableIds.length == this.tableNames.length) {
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public final void notifyInvalidated(Set tableIdSet) {
        int length;
        Set set;
        int i;
        Preconditions2.checkParameter(tableIdSet, "invalidatedTablesIds");
        length = this.tableIds.length;
        if (length != 0) {
            if (length != 1) {
                SetBuilder builder = new SetBuilder();
                i = 0;
                length = this.tableIds.length;
                int i2 = 0;
                // i indexes tableIds and i2 indexes tableNames; both advance by one on each pass,
                // so they stay equal. Example: ids {3, 7}, names {a, b} and invalidated {7} give
                // {b}.
                for (int i3 = 0; i < length; i2 = i3) {
                    i3 = i2 + 1;
                    if (tableIdSet.contains(this.tableIds[i])) {
                        builder.add(this.tableNames[i2]);
                    }
                    i += 1;
                }
                set = builder.build();
            } else if (tableIdSet.contains(this.tableIds[0])) {
                set = this.tableNameSet;
            } else {
                set = EmptySet.INSTANCE;
            }
        } else {
            set = EmptySet.INSTANCE;
        }
        // filter is called only when at least one observed table was invalidated.
        if (!set.isEmpty()) {
            this.tableIdSet.filter(set);
        }
    }
}
