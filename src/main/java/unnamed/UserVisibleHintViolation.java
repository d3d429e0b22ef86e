/*
 * Exception recording an attempt to set a fragment's user visible hint; it keeps the requested
 * value and puts both that value and the fragment's string form in the message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class UserVisibleHintViolation extends FragmentException {
    private final boolean isVisibleToUser;

    public UserVisibleHintViolation(Fragment fragment, boolean isVisibleToUser) {
        super(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment);
        this.isVisibleToUser = isVisibleToUser;
    }

    public final boolean isVisibleToUser() {
        return this.isVisibleToUser;
    }
}
