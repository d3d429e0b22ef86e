/*
 * Contract for objects that bind themselves to a FragmentActivity through attachTo.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface ActivityConsumer2 {
    void attachTo(FragmentActivity activity);
}
