/*
 * Describes a database index by name, uniqueness, columns and per-column sort orders, and compares
 * definitions structurally. Names beginning with "index_" count as interchangeable, and equals and
 * hashCode both apply this rule so they stay consistent. Any other name must match exactly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexDefinition {

    public final String name;
    public final boolean unique;
    public final List columns;
    /**
     * Not final, because the constructor first stores the argument and then replaces it with the
     * defaulted list.
     */
    public List orders;

    public IndexDefinition(String str, boolean z, List list, List list2) {
        List list3;
        Preconditions.checkNotNullParameter(list, "columns");
        Preconditions.checkNotNullParameter(list2, "orders");
        this.name = str;
        this.unique = z;
        this.columns = list;
        this.orders = list2;
        // Without explicit orders every column defaults to ascending.
        if (list2.isEmpty()) {
            // For example, columns [a, b] with empty orders yield orders [ASC, ASC], stored as
            // enum names.
            int size = list.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(SortOrder.ASC.name());
            }
            list3 = arrayList;
        } else {
            list3 = list2;
        }
        this.orders = list3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IndexDefinition) {
            IndexDefinition indexDefinition = (IndexDefinition) obj;
            String name = indexDefinition.name;
            boolean z = indexDefinition.unique;
            if (this.unique != z || !Preconditions.areEqual(this.columns, indexDefinition.columns) || !Preconditions.areEqual(this.orders, indexDefinition.orders)) {
                return false;
            }
            String str = this.name;
            // Two "index_" names are equal whatever their suffix. If this name lacks the prefix,
            // exact string equality decides.
            return RegionMatchKt.startsWith(str, "index_") ? RegionMatchKt.startsWith(name, "index_") : str.equals(name);
        }
        return false;
    }

    public final int hashCode() {
        String str = this.name;
        // For "index_" names a fixed constant replaces the name's hash, so equal definitions hash
        // alike. Unique, columns and orders are then folded in with factor 31.
        return (this.columns.hashCode() + (((((RegionMatchKt.startsWith(str, "index_") ? -1184239155 : str.hashCode()) * 31) + (this.unique ? 1 : 0)) * 31)) * 31) + this.orders.hashCode();
    }

    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
