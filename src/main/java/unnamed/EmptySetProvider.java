/*
 * Returns whatever set DateFormatter.loadEmojiConsistencySet produces, typed as a set of int
 * arrays.
 */
package unnamed;

import java.util.Set;

public abstract class EmptySetProvider {
    public static Set<int[]> getEmptyIntArraySet() {
        return DateFormatter.loadEmojiConsistencySet();
    }
}
