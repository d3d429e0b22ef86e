/*
 * Function-reference adapter that exposes the credential exception factory as a two-argument
 * function: the generic invoke casts both arguments to String and forwards them to the typed
 * invoke, which builds the exception through the factory's static conversion.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CredentialExceptionAdapter extends AdaptedFunctionReference implements Function2 {
    public CredentialExceptionAdapter(Object obj) {
        super(2, obj, CredentialExceptionFactory.class, "getCredentialExceptionTypeToException", "getCredentialExceptionTypeToException$credentials_play_services_auth_release(Ljava/lang/String;Ljava/lang/String;)Landroidx/credentials/exceptions/GetCredentialException;", 0);
    }

    @Override // unnamed.Function2
    public Object invoke(Object obj, Object obj2) {
        return invoke((String) obj, (String) obj2);
    }

    public final TypedException invoke(String str, String str2) {
        ((CredentialExceptionFactory) this.receiver).getClass();
        return CredentialExceptionFactory.toException(str, str2);
    }
}
