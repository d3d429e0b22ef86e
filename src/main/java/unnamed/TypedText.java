/*
 * An exception carrying a non-empty type and optional HTML text; the one-argument and marker
 * constructors fill in null for the text.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TypedText extends TypedException {
    private final String type;

    @Override // unnamed.TypedException
    public String getType() {
        return this.type;
    }

    public TypedText(String type) {
        this(type, null, 2, null);
    }

    public TypedText(String type, CharSequence html) {
        super(type, html);
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        // Checked after the super call, so an empty type throws IllegalArgumentException only once
        // the superclass is built.
        if (!(getType().length() > 0)) {
            throw new IllegalArgumentException("type must not be empty".toString());
        }
    }

    public TypedText(String str, CharSequence charSequence, int i, DefaultConstructorMarker marker) {
        // Bit 2 of the mask means the text was left out, so mask 2 yields null text whatever value
        // is passed.
        this(str, (i & 2) != 0 ? null : charSequence);
    }
}
