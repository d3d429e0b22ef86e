/*
 * Exception for a failed credential-state clear. Every constructor ends in the one-argument form,
 * so the type is always the unknown clear-credential type string and the message is optional.
 */
package unnamed;

public final class ClearCredentialException extends ParseException2
{
    public static final ClearCredentialExceptionCompanion Companion = new ClearCredentialExceptionCompanion();
    public static final String TYPE_CLEAR_CREDENTIAL_UNKNOWN_EXCEPTION = "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN";

    /**
     * Passes mask 1, which the three-argument constructor turns into a null message.
     */
    public ClearCredentialException() {
        this(((CharSequence) (null)), 1, ((DefaultArgsMarker) (null)));
    }

    public ClearCredentialException(CharSequence charsequence) {
        super("android.credentials.ClearCredentialStateException.TYPE_UNKNOWN", charsequence);
    }

    /**
     * Bit 0 of i marks the message as defaulted: i=1 discards charsequence and uses null, while
     * i=0 keeps it.
     */
    public ClearCredentialException(CharSequence charsequence, int i, DefaultArgsMarker defaultargsmarker) {
        this(((i & 1) != 0) ? null : charsequence);
    }
}
