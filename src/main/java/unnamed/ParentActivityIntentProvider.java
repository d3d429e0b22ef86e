/*
 * Single-method contract for supplying the Intent of a parent activity.
 */
package unnamed;

import android.content.Intent;

public interface ParentActivityIntentProvider {
    Intent getSupportParentActivityIntent();
}
