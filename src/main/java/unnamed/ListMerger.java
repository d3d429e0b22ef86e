/*
 * Contract for a named operation that merges two given lists.
 */
package unnamed;

import java.util.List;

public interface ListMerger {
    String getName();

   void merge(List first, List second);
}
