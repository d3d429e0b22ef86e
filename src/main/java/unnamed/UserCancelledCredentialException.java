/*
 * Credential-retrieval error typed as a user cancellation, carrying an optional message.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserCancelledCredentialException extends GetCredentialException {

    public static final CancellationExceptionCompanion Companion = new CancellationExceptionCompanion();
    public static final String TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";

    public UserCancelledCredentialException() {
        // Mask 1 makes the next constructor ignore its message argument and use null.
        this(null, 1, null);
    }

    public UserCancelledCredentialException(CharSequence charSequence, int i, DefaultConstructorMarker marker) {
        // Bit 0 of the mask marks the message as defaulted. For example, mask 1 yields null and
        // mask 0 keeps the given text.
        this((i & 1) != 0 ? null : charSequence);
    }

    public UserCancelledCredentialException(CharSequence charSequence) {
        super(TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION, charSequence);
    }
}
