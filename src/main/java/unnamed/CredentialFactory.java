/*
 * Builds a credential from a type and its data. StringUtil.isType decides whether the type goes to
 * CredentialBuilder. Any UnknownTypeException raised inside the try yields a FallbackCredential
 * instead.
 */
package unnamed;

import androidx.credentials.Credential;

public final class CredentialFactory {
    public static Credential create(String type, String data) {
        Preconditions2.checkNotNullParameter(type, "type");
        try {
            if (!StringUtil.isType(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                throw new UnknownTypeException();
            }
            return CredentialBuilder.create(type, data);
        } catch (UnknownTypeException e) {
            return new FallbackCredential(type, data);
        }
    }
}
