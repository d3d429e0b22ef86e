/*
 * Credential exception that always carries the fixed type string below, passed to TypedException
 * along with an optional message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCredentialProviderConfigurationException extends TypedException {

    public static final GetCredentialProviderConfigurationExceptionCompanion Companion = new GetCredentialProviderConfigurationExceptionCompanion();

    public static final String TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";

    public GetCredentialProviderConfigurationException() {
        this(null, 1, null);
    }

    public GetCredentialProviderConfigurationException(CharSequence charSequence) {
        super(TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, charSequence);
    }

    /**
     * Kotlin default-argument constructor. When bit 0 of i is set, the message was omitted and
     * null is used. The no-argument constructor passes (null, 1, null) and so ends with a null
     * message.
     */
    public GetCredentialProviderConfigurationException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }

}
