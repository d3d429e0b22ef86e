/*
 * A credential exception whose type string is fixed. Only the optional message varies between the
 * three constructors, and all of them end in the one-argument form.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CredentialProviderConfigurationException extends CredentialException {
    public static final String TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";
    public static final CredentialCompanion Companion = new CredentialCompanion();

    public CredentialProviderConfigurationException() {
        // Mask bit 1 marks the message as defaulted, so this constructor yields a null message.
        this((CharSequence) null, 1, (DefaultConstructorMarker) null);
    }

    public CredentialProviderConfigurationException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 0 of i is set, the passed charSequence is ignored and null is used instead; i =
        // 1 gives null, while i = 0 keeps the argument.
        this((i & 1) != 0 ? null : charSequence);
    }

    public CredentialProviderConfigurationException(CharSequence charSequence) {
        super(TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, charSequence);
    }
}
