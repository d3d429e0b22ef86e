/*
 * Wraps a list of credential options that must be non-null and non-empty; the constructor checks
 * the parameter, stores it, then throws IllegalArgumentException if the list is empty.
 */
package unnamed;

import java.util.List;

public final class CredentialOptionList {

    public final List credentialOptions;

    public CredentialOptionList(List credentialOptions) {
        Preconditions2.checkNotNullParameter(credentialOptions, "credentialOptions");
        this.credentialOptions = credentialOptions;
        if (credentialOptions.isEmpty()) {
            throw new IllegalArgumentException("credentialOptions should not be empty");
        }
    }
}
