/*
 * Extends FailureCallback with a callback that receives results as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener5 extends FailureCallback {
    void onResult4(final ArrayList results);
}
