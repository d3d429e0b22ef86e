/*
 * An exception that carries a non-empty credential type string and an optional message. The static
 * factory chooses a subclass from the type's prefix.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CredentialTypeRequest extends CredentialCreationException {
    public static final CredentialTypeRequestCompanion Companion = new CredentialTypeRequestCompanion();
    private final String type;

    public CredentialTypeRequest(String str) {
        // Passes mask 2, so the message defaults to null.
        this(str, null, 2, null);
    }

    public CredentialTypeRequest(String str, CharSequence charSequence, int i, DefaultConstructorMarker constructorMarker) {
        // Bit value 2 in the mask means the message was omitted: mask 2 gives null, and mask 0
        // keeps charSequence.
        this(str, (i & 2) != 0 ? null : charSequence);
    }

    public CredentialTypeRequest(String str, CharSequence charSequence) {
        super(str, charSequence);
        NullChecks.checkParameter(str, "type");
        this.type = str;
        // The check runs after the superclass constructor, so an empty type throws
        // IllegalArgumentException only after super has run.
        if (getType().length() <= 0) {
            throw new IllegalArgumentException("type must not be empty");
        }
    }

    /**
     * Types with the public-key DOM exception prefix go to PublicKeyDomExceptionCompanion. Any
     * other type, and any ClassParsingException raised on that path, becomes a
     * CustomCredentialCreationException.
     */
    public static final CredentialCreationException createFrom(String str, String str2) {
        Companion.getClass();
        NullChecks.checkParameter(str, "type");
        try {
            if (StringSearchKt.startsWith(str, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                PublicKeyDomException.Companion.getClass();
                return PublicKeyDomExceptionCompanion.createFrom(str, str2);
            }
            // Throwing here sends non-matching types into the same fallback as a failed parse.
            throw new ClassParsingException();
        } catch (ClassParsingException unused) {
            return new CustomCredentialCreationException(str, str2);
        }
    }

    @Override
    public String getType() {
        return this.type;
    }
}
