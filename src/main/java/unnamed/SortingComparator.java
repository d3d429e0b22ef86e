/*
 * Comparator with two modes fixed at construction, taking raw Object arguments. In mode 0,
 * templates sort by the position of their design id, or failing that their re-edit id, in a string
 * list. Otherwise, categories sort by the size stored for their catalog id, largest first, with
 * ties broken by name in reverse order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compares by mode chosen with type: 0 orders JournalTemplate by position in a list held in
 * target, any other value orders Category by a SizedLabel map held in target. Casts fail if
 * target or elements do not match the mode.
 */
public final class SortingComparator implements Comparator {
    public final Object target;
    public final int type;

    public SortingComparator(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final int compare(Object element1, Object element2) {
        switch (this.type) {
            case 0:
                ArrayList resourcePagesList = (ArrayList) this.target;
                JournalTemplate journalTemplate = (JournalTemplate) element1;
                String parentDesignId = journalTemplate.getDesignId();
                Integer parentReEditId = journalTemplate.getReEdit_Id();
                // -1 means not found; a null or empty design id and a null or -1 re-edit id are
                // never looked up.
                int index1 = -1;
                int index2 = -1;
                if (parentDesignId != null && parentDesignId.length() != 0) {
                    index1 = resourcePagesList.indexOf(parentDesignId);
                }
                if (parentReEditId != null && parentReEditId != -1) {
                    index2 = resourcePagesList.indexOf(parentReEditId.toString());
                }
                // The design id wins over the re-edit id, and a template found by neither gets
                // Integer.MAX_VALUE, so unlisted templates sort last and tie among themselves.
                // With the list ["a", "42"], design id "x" with re-edit 42 gets 1, and design id
                // "a" gets 0.
                final Integer myIndex = index1 >= 0 ?
                        index1
                        : index2 >= 0 ?
                        index2
                        : Integer.MAX_VALUE;
                JournalTemplate newTemplate = (JournalTemplate) element2;
                String newParentDesignId = newTemplate.getDesignId();
                Integer newParentReEditId = newTemplate.getReEdit_Id();
                int newIndex1 = -1;
                int newIndex2 = -1;
                if (newParentDesignId != null && newParentDesignId.length() != 0) {
                    newIndex1 = resourcePagesList.indexOf(newParentDesignId);
                }
                if (newParentReEditId != null && newParentReEditId != -1) {
                    newIndex2 = resourcePagesList.indexOf(newParentReEditId.toString());
                }
                final Integer newIndex = newIndex1 >= 0 ?
                        newIndex1
                        : newIndex2 >= 0 ?
                        newIndex2
                        : Integer.MAX_VALUE;
                // Ascending, so lower list positions come first.
                return ComparisonsKt.compareValues(myIndex, newIndex);
            default:
                Category item1 = (Category) element1;
                Category item2 = (Category) element2;
                HashMap sizeLabelMap = (HashMap) target;
                SizedLabel sizedLabel1 = (SizedLabel) sizeLabelMap.get(item1.getCatalogId());
                SizedLabel sizedLabel2 = (SizedLabel) sizeLabelMap.get(item2.getCatalogId());
                // A catalog id missing from the map counts as size 0 and name "".
                final int size2 = sizedLabel2 != null ? sizedLabel2.size : 0;
                final int size1 = sizedLabel1 != null ? sizedLabel1.size : 0;
                // The arguments are swapped to sort descending: sizes 5 and 3 put the 5 first.
                int compareResult = Integer.compare(size2, size1);

                if (compareResult == 0) {
                    final String name1 = sizedLabel1 != null ? sizedLabel1.name : "";
                    final String name2 = sizedLabel2 != null ? sizedLabel2.name : "";
                    // Ties sort by name in reverse order, so "b" comes before "a"; null names
                    // count as "".
                    compareResult = (name2 != null ? name2 : "").compareTo(name1 == null ? "" : name1);
                }
                return compareResult;
        }
    }
}
