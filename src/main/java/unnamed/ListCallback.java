/*
 * Receives a loaded list, and separately a completion notice.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCallback {
   void onListLoaded(ArrayList list);

   void onDone();
}
