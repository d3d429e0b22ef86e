/*
 * A value holder that pairs recognized text with a float confidence, compared and hashed by both
 * fields.
 */
package unnamed;

public class InkResult {
    public final String text;
    public final float confidence;

    public InkResult(String str, float f) {
        this.text = str;
        this.confidence = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InkResult) {
            InkResult inkResult = (InkResult) obj;
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which
            // matches Float.hashCode below.
            return Preconditions.areEqual(this.text, inkResult.text) && Float.compare(this.confidence, inkResult.confidence) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here, since its hashCode is called directly.
        int hashCode = this.text.hashCode() * 31;
        return Float.hashCode(this.confidence) + hashCode;
    }

    @Override
    public final String toString() {
        return "InkResult(text=" + this.text + ", confidence=" + this.confidence + ')';
    }
}
