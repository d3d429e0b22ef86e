/*
 * Callback that receives the CancellationException when the work it observes is cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellationListener {

   void onCancelled(CancellationException ex);
}
