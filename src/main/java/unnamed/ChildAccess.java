/*
 * Declares a single test of whether a given View matches.
 */
package unnamed;

import android.view.View;

public interface ChildAccess {
    boolean matches(View view);
}
