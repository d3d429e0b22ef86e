/*
 * A credential exception that passes a fixed type string and an optional message to GetCredentialException.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCredentialUnsupportedException extends androidx.credentials.exceptions.GetCredentialException {
  public static final String TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION";

  public static final UnsupportedExceptionCompanion Companion = new UnsupportedExceptionCompanion();

  public GetCredentialUnsupportedException(CharSequence charSequence) {
    super(TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION, charSequence);
  }

  public GetCredentialUnsupportedException() {
    this( null, 1, null);
  }

  public GetCredentialUnsupportedException( CharSequence charSequence, int i, DefaultConstructorMarker marker) {
    // Bit 0 of i means the message was not given, so the mask 1 from the no-arg constructor yields
    // a null message.
    this(( i & 1) != 0 ? null : charSequence);
  }
}
