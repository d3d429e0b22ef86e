/*
 * Copies an ItemSequence into a List in iteration order, choosing the list type by how many
 * elements there are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceBuilder extends SequenceHelpers {
    /**
     * An empty sequence gives EmptyItemList.INSTANCE and one element gives Preconditions.listOf.
     * Two or more fill a new ArrayList; for example, three elements give an ArrayList of three.
     */
    public static List toList(ItemSequence source) {
        Iterator elements = source.iterator();
        if (!elements.hasNext()) {
            return EmptyItemList.INSTANCE;
        } else {
            Object first = elements.next();
            if (!elements.hasNext()) {
                return Preconditions.listOf(first);
            } else {
                ArrayList result = new ArrayList();
                result.add(first);

                while (elements.hasNext()) {
                    result.add(elements.next());
                }

                return (List) result;
            }
        }
    }
}
