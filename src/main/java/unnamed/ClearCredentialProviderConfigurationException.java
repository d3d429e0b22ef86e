/*
 * Credential-clearing exception tagged with a fixed type string for provider configuration errors.
 * Its constructors follow the Kotlin default-argument pattern, so the message may be omitted.
 */
package unnamed;

import androidx.credentials.exceptions.ClearCredentialException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClearCredentialProviderConfigurationException extends ClearCredentialException {
    public static final ClearCredentialProviderConfigurationExceptionCompanion Companion = new ClearCredentialProviderConfigurationExceptionCompanion();
    public static final String TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";

    public ClearCredentialProviderConfigurationException(CharSequence charSequence) {
        super(TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, charSequence);
    }

    /**
     * When bit 0 of the mask is set, the message argument was defaulted and null is passed on
     * instead; the no-argument constructor passes mask 1.
     */
    public ClearCredentialProviderConfigurationException(CharSequence charSequence, int i, DefaultConstructorMarker defaultArgMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }

    public ClearCredentialProviderConfigurationException() {
        this(null, 1, null);
    }
}
