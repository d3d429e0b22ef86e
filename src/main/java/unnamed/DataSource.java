/*
 * Interface exposing an untyped item list along with a boolean hasItems query.
 */
package unnamed;

import java.util.List;

public interface DataSource {

   List getItems();

   boolean hasItems();
}
