/*
 * Builds its message from the fragment's toString, naming the fragment whose target request code
 * was requested.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TargetRequestCodeException extends FragmentDelegate {
    public TargetRequestCodeException(Fragment fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
