/*
 * Strict-mode violation for reading a fragment's target fragment. Its message embeds the
 * fragment's own string form so the offending fragment can be identified.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation;

public final class GetTargetFragmentException extends TargetFragmentUsageViolation {
    public GetTargetFragmentException(Fragment fragment) {
        super(fragment, "Attempting to get target fragment from fragment " + fragment);
        Preconditions.checkNotNullParameter(fragment, "fragment");
    }
}
