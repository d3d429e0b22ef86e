/*
 * Abstract base for credential errors that carries a type string and an optional message; when a
 * message is given, its toString() also becomes the Throwable message, so getMessage() and
 * getErrorMessage() agree.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CredentialException extends Exception {
   private final String type;
   private final CharSequence errorMessage;

   public CredentialException(String type) {
      // Goes through the mask constructor with bit 2 set, so the message always ends up null.
      this(type, null, 2, null);
   }

   public CredentialException(String type, CharSequence errorMessage) {
      super(errorMessage != null ? errorMessage.toString() : null);
      this.type = type;
      this.errorMessage = errorMessage;
   }

   // Bit 2 of the mask means the message argument was omitted
   public CredentialException(String type, CharSequence errorMessage, int defaultMask, DefaultConstructorMarker marker) {
      this(type, (defaultMask & 2) != 0 ? null : errorMessage);
   }

   public CharSequence getErrorMessage() {
      return this.errorMessage;
   }

   public String getType() {
      return this.type;
   }
}
