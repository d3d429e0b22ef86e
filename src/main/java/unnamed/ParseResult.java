/*
 * Immutable value pairing a result type with its source text and parsed value, with equality and
 * hashing based on all three fields.
 */
package unnamed;

import java.util.Objects;

public final class ParseResult {
    public final TimeResultType type;

    public final String text;

    public final Object value;

    public ParseResult(TimeResultType tokenType, String text, Object value) {
        this.type = tokenType;
        this.text = text;
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match rather than instanceof, so only another ParseResult can compare
        // equal.
        if (obj == null || ParseResult.class != obj.getClass()) {
            return false;
        }
        ParseResult token = (ParseResult) obj;
        // type is compared by reference, while text and value go through Objects.equals, so two
        // nulls count as equal.
        return this.type == token.type && Objects.equals(this.text, token.text) && Objects.equals(this.value, token.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal results always share a hash
        // code.
        return Objects.hash(this.type, this.text, this.value);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The output is labelled Token, not ParseResult.
        return "Token[type=" + this.type + ", text=" + this.text + ", value=" + this.value + "]";
    }
}
