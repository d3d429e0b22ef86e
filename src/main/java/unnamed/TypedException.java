/*
 * A base exception that holds a type string and an optional message; the message's text also
 * becomes the Exception message, which is null when the message is absent.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TypedException extends Exception {
    private final String type;
    private final CharSequence errorMessage;

    public TypedException(String str) {
        // Mask 2 makes the third constructor drop the message, so the result has a null message.
        this(str, null, 2, null);
    }

    public TypedException(String str, CharSequence charSequence) {
        super(charSequence != null ? charSequence.toString() : null);
        Preconditions.checkNotNullParameter(str, "type");
        this.type = str;
        this.errorMessage = charSequence;
    }

    public TypedException(String str, CharSequence charSequence, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the message as not given, so it is replaced with null; mask 2
        // with "x" still yields a null message.
        this(str, (mask & 2) != 0 ? null : charSequence);
    }

    public CharSequence getErrorMessage() {
        return this.errorMessage;
    }

    public String getType() {
        return this.type;
    }
}
