package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Policy violation raised when code reads a fragment's target fragment.
 */
public final class GetTargetFragmentException extends FragmentPolicyViolation {
    public GetTargetFragmentException(Fragment fragment) {
        super((Fragment) fragment, "Attempting to get target fragment from fragment " + fragment);
        // Runs after super, so the null check comes after the message has already used the
        // fragment.
        Preconditions.checkNotNullParameter(fragment, "fragment");
    }
}
