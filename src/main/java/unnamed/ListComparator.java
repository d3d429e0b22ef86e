/*
 * One-method contract that decides whether two raw ArrayLists count as equal. Each implementer
 * supplies its own rule for comparing them.
 */
package unnamed;

import java.util.ArrayList;

public interface ListComparator {

  boolean areListsEqual(ArrayList list1, ArrayList list2);
}
