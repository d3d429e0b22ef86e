/*
 * A strict-mode retain-instance violation whose message reads "Attempting to get retain instance
 * for fragment" followed by the fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.RetainInstanceUsageViolation;

public final class RetainInstanceException extends RetainInstanceUsageViolation {
    public RetainInstanceException(Fragment fragment) {
        super(fragment, "Attempting to " + ("get retain instance for fragment " + fragment));
        Preconditions.checkNotNull(fragment, "fragment");
    }
}
