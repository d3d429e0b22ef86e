/*
 * Two-argument function reference that turns a credential exception type string and a message into
 * a GetCredentialException by calling CredentialExceptionFactory's static mapping.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import kotlin.jvm.functions.Function2;

public final class SignInSecondaryRequest extends AdaptedFunctionReference implements Function2 {
    public SignInSecondaryRequest(Object receiver) {
        super(2, receiver, CredentialExceptionFactory.class, "getCredentialExceptionTypeToException", "getCredentialExceptionTypeToException$credentials_play_services_auth_release(Ljava/lang/String;Ljava/lang/String;)Landroidx/credentials/exceptions/GetCredentialException;", 0);
    }

    @Override
    public Object invoke(Object type, Object message) {
        // Casts both arguments to String, so a non-String argument fails with ClassCastException.
        return invoke((String) type, (String) message);
    }

    public final GetCredentialException invoke(String type, String message) {
        CredentialExceptionFactory credentialExceptionFactory = (CredentialExceptionFactory) this.receiver;
        // Calling getClass() throws NullPointerException if the receiver is null, so that check
        // happens before the static call.
        credentialExceptionFactory.getClass();
        return CredentialExceptionFactory.getCredentialExceptionTypeToException(type, message);
    }
}
